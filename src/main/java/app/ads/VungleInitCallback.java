/*
 * Receives the Vungle SDK's init result. On success it marks the adapter initialized and starts
 * the banner, interstitial, native and rewarded loads in turn. On failure it only logs, which
 * leaves initialized unset.
 */
package app.ads;

import android.util.Log;

import com.vungle.warren.InitCallback;
import com.vungle.warren.VungleException;

class VungleInitCallback implements InitCallback {

    final VungleAdapter adapter;

    VungleInitCallback(VungleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - Init] onSuccess");

        // Set first, so the loads below get past their initialized checks.
        adapter.initialized = true;

        adapter.loadBanner();
        adapter.loadInter();
        adapter.loadNative();
        adapter.loadReward();
    }

    @Override
    public void onError(VungleException exception) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - Init] onError : " + exception.getLocalizedMessage());
    }
}
