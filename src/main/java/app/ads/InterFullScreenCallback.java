/*
 * Follows a shown Admob interstitial through its full-screen lifecycle. It reports onShow and
 * onClose to the adapter's inter callback, and after a dismissal or a failed show it resets the
 * interstitial flags and requests the next interstitial.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONObject;

class InterFullScreenCallback extends FullScreenContentCallback {

    final AdmobAdapter adapter;

    InterFullScreenCallback(AdmobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - InterAd] onAdDismissedFullScreenContent");

        if (adapter.interCallback != null) {
            adapter.interCallback.onClose(new JSONObject());
            // Clearing the callback after onClose means a caller hears onClose at most once per
            // show.
            adapter.interCallback = null;
        }

        // Both flags are reset before loadInter, so the next request starts from a not-ready,
        // not-loading state.
        adapter.interReady = false;
        adapter.interLoading = false;
        adapter.loadInter();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - InterAd] onAdFailedToShowFullScreenContent : " + adError.getMessage());

        // A failed show ends the caller's wait with onClose, as a dismissal does.
        if (adapter.interCallback != null) {
            adapter.interCallback.onClose(new JSONObject());
            adapter.interCallback = null;
        }

        adapter.interReady = false;
        adapter.interLoading = false;
        adapter.loadInter();
    }

    @Override
    public void onAdShowedFullScreenContent() {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - InterAd] onAdShowedFullScreenContent");

        // The callback is kept after onShow because onClose still needs it.
        if (adapter.interCallback != null) {
            adapter.interCallback.onShow(new JSONObject());
        }
    }
}
