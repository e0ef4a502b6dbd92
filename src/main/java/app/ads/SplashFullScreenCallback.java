/*
 * Follows a shown Admob splash ad through its full-screen lifecycle. It reports onShow and onClose
 * to the adapter's splash callback, and after a dismissal or a failed show it resets the splash
 * flags and requests the next splash ad.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONObject;

class SplashFullScreenCallback extends FullScreenContentCallback {

    final AdmobAdapter adapter;

    SplashFullScreenCallback(AdmobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - SplashAd] onAdDismissedFullScreenContent");

        if (adapter.splashCallback != null) {
            adapter.splashCallback.onClose(new JSONObject());
            // Clearing the callback after onClose means a caller hears onClose at most once per
            // show.
            adapter.splashCallback = null;
        }

        // Both flags are reset before loadSplash, so the next request starts from a not-ready,
        // not-loading state.
        adapter.splashReady = false;
        adapter.splashLoading = false;
        adapter.loadSplash();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - SplashAd] onAdFailedToShowFullScreenContent : " + adError.getMessage());

        // A failed show ends the caller's wait with onClose, as a dismissal does.
        if (adapter.splashCallback != null) {
            adapter.splashCallback.onClose(new JSONObject());
            adapter.splashCallback = null;
        }

        adapter.splashReady = false;
        adapter.splashLoading = false;
        adapter.loadSplash();
    }

    @Override
    public void onAdShowedFullScreenContent() {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - SplashAd] onAdShowedFullScreenContent");

        // The callback is kept after onShow because onClose still needs it.
        if (adapter.splashCallback != null) {
            adapter.splashCallback.onShow(new JSONObject());
        }
    }
}
