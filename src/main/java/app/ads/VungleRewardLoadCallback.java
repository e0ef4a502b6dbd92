/*
 * Records the result of a Vungle rewarded video load. Success sets rewardReady and clears
 * rewardLoading, without fetching an ad object. An error clears both flags, leaving the adapter
 * neither ready nor loading.
 */
package app.ads;

import android.util.Log;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.VungleException;

class VungleRewardLoadCallback implements LoadAdCallback {

    final VungleAdapter adapter;

    VungleRewardLoadCallback(VungleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoad(String placementId) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - VideoAd] onAdLoad");

        adapter.rewardReady = true;
        adapter.rewardLoading = false;
    }

    @Override
    public void onError(String placementId, VungleException exception) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - VideoAd] onError : " + exception.getLocalizedMessage());

        adapter.rewardReady = false;
        adapter.rewardLoading = false;
    }
}
