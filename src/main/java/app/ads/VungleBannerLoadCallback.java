/*
 * Handles the result of a Vungle banner load for VungleAdapter. On success it fetches the banner
 * view for the placement, in the size chosen when the load started. It then sets bannerReady from
 * whether a view came back and clears bannerLoading. A failure only clears both flags.
 */
package app.ads;

import android.util.Log;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.VungleException;

class VungleBannerLoadCallback implements LoadAdCallback {

    final VungleAdapter adapter;
    /**
     * The size passed to getBanner, fixed by the load that built this callback.
     */
    final AdConfig.AdSize size;

    VungleBannerLoadCallback(VungleAdapter adapter, AdConfig.AdSize size) {
        this.adapter = adapter;
        this.size = size;
    }

    @Override
    public void onAdLoad(String placementId) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - BannerAd] onAdLoad");

        adapter.bannerView = Banners.getBanner(placementId, size, null);
        // Ready only when getBanner returned a view, so a null here leaves the banner unshowable
        // even after a successful load.
        adapter.bannerReady = adapter.bannerView != null;
        adapter.bannerLoading = false;

        // A showBanner made while the banner was loading is carried out now.
        if (adapter.bannerShowing && adapter.bannerReady) {
            adapter.showBanner(adapter.bannerCallback);
        }
    }

    @Override
    public void onError(String placementId, VungleException exception) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - BannerAd] onError : " + exception.getLocalizedMessage());

        adapter.bannerReady = false;
        adapter.bannerLoading = false;
    }
}
