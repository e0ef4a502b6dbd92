/*
 * Reports a Vungle rewarded video play to the game: onShow at the start, then one onClose whose
 * Status tells whether the reward was earned. The adapter's rewardEarned field carries the reward
 * event from onAdRewarded to onAdEnd. Every close also marks the video as used and starts the next
 * rewarded load.
 */
package app.ads;

import android.util.Log;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleException;

import org.json.JSONObject;

class VungleRewardPlayCallback implements PlayAdCallback {

    final VungleAdapter adapter;

    VungleRewardPlayCallback(VungleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdStart(String placementId) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - VideoAd] onAdStart");

        if (adapter.videoCallback != null) {
            adapter.videoCallback.onShow(new JSONObject());
        }
        // Reset on each play, so the Status sent on onAdEnd reflects only this play.
        adapter.rewardEarned = false;
    }

    @Override
    public void onAdRewarded(String placementId) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - VideoAd] onAdRewarded");

        // Only sets the flag; nothing goes to the game until onAdEnd. An onAdEnd without this
        // event therefore reports Status false.
        adapter.rewardEarned = true;
    }

    @Override
    public void onAdEnd(String placementId) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - VideoAd] onAdEnd : " + adapter.rewardEarned);

        close(adapter.rewardEarned);
    }

    @Override
    public void onError(String placementId, VungleException exception) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Vungle - VideoAd] onError : " + exception.getLocalizedMessage());

        // A failed play ends the caller's wait with onClose, unrewarded.
        close(false);
    }

    /**
     * For example, start, rewarded, end gives {"Status":true}, while start followed by an error
     * gives {"Status":false}.
     */
    private void close(boolean rewarded) {
        if (adapter.videoCallback != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Status", rewarded);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.videoCallback.onClose(jsonObject);
            // Nulled after onClose, so a later end or error event sends nothing more to this
            // caller.
            adapter.videoCallback = null;
        }

        // Both flags are cleared before loadReward, so the adapter is neither ready nor loading
        // when the new load begins.
        adapter.rewardReady = false;
        adapter.rewardLoading = false;
        adapter.loadReward();
    }
}
