/*
 * Mirrors an Admob banner's events into the adapter's banner flags and reports show and open
 * events to the adapter's banner callback.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import org.json.JSONObject;

class BannerAdListener extends AdListener {

    final AdmobAdapter adapter;

    BannerAdListener(AdmobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - BannerAd] onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {

        // Failure clears both flags, so the banner is neither ready nor counted as still loading.
        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - BannerAd] onAdFailedToLoad :" + adError.getMessage());

        adapter.bannerReady = false;
        adapter.bannerLoading = false;
    }

    @Override
    public void onAdLoaded() {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - BannerAd] onAdLoaded");

        adapter.bannerReady = true;
        adapter.bannerLoading = false;

        // A load that finishes while a show is pending counts as shown: onShow fires, and if the
        // banner view is not yet visible showBanner runs again with the same callback to display
        // it.
        if (adapter.bannerShowing) {
            if (adapter.bannerCallback != null) {
                adapter.bannerCallback.onShow(new JSONObject());
            }
        }

        if (adapter.bannerShowing) {
            if (adapter.adView.getVisibility() != View.VISIBLE) {
                adapter.showBanner(adapter.bannerCallback);
            }
        }
    }

    @Override
    public void onAdOpened() {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - BannerAd] onAdOpened");

        // A user opening the banner is passed on as onOpen; no flags change.
        if (adapter.bannerCallback != null) {
            adapter.bannerCallback.onOpen(new JSONObject());
        }
    }
}
