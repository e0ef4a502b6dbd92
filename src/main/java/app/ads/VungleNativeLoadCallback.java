/*
 * Handles the result of a Vungle native ad load. On success it fetches the native ad for the
 * placement with a default AdConfig, sets nativeReady from whether one came back and clears
 * nativeLoading. A failure clears both flags.
 */
package app.ads;

import android.util.Log;

import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleException;

class VungleNativeLoadCallback implements LoadAdCallback {

    final VungleAdapter adapter;

    VungleNativeLoadCallback(VungleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoad(String placementId) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - NativeAd] onAdLoad");

        adapter.nativeAd = Vungle.getNativeAd(placementId, new AdConfig(), null);
        // A null from getNativeAd keeps nativeReady false, and the pending show below is then
        // skipped.
        adapter.nativeReady = adapter.nativeAd != null;
        adapter.nativeLoading = false;

        // A showNative made while the ad was loading left its container; the ad goes there now.
        if (adapter.nativeContainer != null && adapter.nativeReady) {
            // The same container and callback are passed, so the ad ends up where the earlier
            // showNative asked for it.
            adapter.showNative(adapter.nativeContainer, adapter.nativeCallback);
        }
    }

    @Override
    public void onError(String placementId, VungleException exception) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - NativeAd] onError : " + exception.getLocalizedMessage());

        adapter.nativeReady = false;
        adapter.nativeLoading = false;
    }
}
