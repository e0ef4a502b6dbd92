/*
 * Receives the result of an app-open ad load and records it in the adapter's splash state: success
 * stores the ad and marks splash ready, failure marks it not ready.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    final AdmobAdapter adapter;
    AppOpenLoadCallback(AdmobAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - SplashAd] onAdLoaded");

        // splashLoading is cleared on both outcomes, so it marks only an outstanding request.
        adapter.splashLoading = false;
        adapter.splashReady = true;
        adapter.appOpenAd = ad;


    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - SplashAd] onAdFailedToLoad");

        adapter.splashLoading = false;
        adapter.splashReady = false;
    }
}
