// Stand-in for the AdMob SDK: the banner listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(LoadAdError adError) {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
