/*
 * Records the result of a Vungle interstitial load. Success sets interReady and clears
 * interLoading; no ad object is fetched here. An error clears both flags, leaving the adapter
 * neither ready nor loading.
 */
package app.ads;

import android.util.Log;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.VungleException;

class VungleInterLoadCallback implements LoadAdCallback {

    final VungleAdapter adapter;

    VungleInterLoadCallback(VungleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoad(String placementId) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - InterAd] onAdLoad");

        adapter.interReady = true;
        adapter.interLoading = false;
    }

    @Override
    public void onError(String placementId, VungleException exception) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - InterAd] onError : " + exception.getLocalizedMessage());

        adapter.interReady = false;
        adapter.interLoading = false;
    }
}
