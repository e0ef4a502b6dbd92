/*
 * Records the outcome of an Admob interstitial load in the adapter. Success stores the ad and
 * marks it ready; failure drops any stored ad and marks it not ready; interLoading is cleared
 * either way.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterLoadCallback extends InterstitialAdLoadCallback {

    final AdmobAdapter adapter;

    InterLoadCallback(AdmobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - InterAd] onAdFailedToLoad :" + adError.getMessage());

        adapter.interReady = false;
        adapter.interLoading = false;
        // Dropping the ad on failure keeps interstitialAd in step with interReady being false.
        adapter.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - InterAd] onAdLoaded");

        adapter.interReady = true;
        adapter.interLoading = false;
        adapter.interstitialAd = interstitialAd;
    }
}
