// Stand-in for the AdMob SDK: the base of the full-screen load callbacks. A load of a non-empty ad
// unit id answers loaded, an empty one failed.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void answer(String adUnitId, AdT ad) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            onAdFailedToLoad(new LoadAdError("empty ad unit id"));
        } else {
            onAdLoaded(ad);
        }
    }
}
