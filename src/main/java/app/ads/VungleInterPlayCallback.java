/*
 * Reports a Vungle interstitial play to the game's AdCallback: onShow when it starts, then onClose
 * when it ends or fails. Closing also marks the interstitial as used and starts the next load, so
 * a later showInter can be served. The reward event is ignored for this ad type.
 */
package app.ads;

import android.util.Log;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleException;

import org.json.JSONObject;

class VungleInterPlayCallback implements PlayAdCallback {

    final VungleAdapter adapter;

    VungleInterPlayCallback(VungleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdStart(String placementId) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - InterAd] onAdStart");

        // The callback is kept after onShow, because onAdEnd still needs it for onClose.
        if (adapter.interCallback != null) {
            adapter.interCallback.onShow(new JSONObject());
        }
    }

    @Override
    public void onAdRewarded(String placementId) {}

    @Override
    public void onAdEnd(String placementId) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - InterAd] onAdEnd");

        close();
    }

    @Override
    public void onError(String placementId, VungleException exception) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - InterAd] onError : " + exception.getLocalizedMessage());

        // A failed play ends the caller's wait with onClose, as a dismissal does.
        close();
    }

    /**
     * Shared by the end and error events. The callback is nulled after onClose, so a further end
     * or error event sends nothing more to that caller.
     */
    private void close() {
        if (adapter.interCallback != null) {
            adapter.interCallback.onClose(new JSONObject());
            adapter.interCallback = null;
        }

        // Both flags are cleared before loadInter, so the adapter is neither ready nor loading
        // when the new load begins.
        adapter.interReady = false;
        adapter.interLoading = false;
        adapter.loadInter();
    }
}
