/*
 * Follows a shown Admob rewarded ad: on show it tells the video callback and clears rewardEarned,
 * RewardListener may set the flag while the ad runs, and on close the flag is sent as Status.
 * After a dismissal or a failed show the reward flags are reset and the next rewarded ad is
 * requested.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONObject;

class RewardFullScreenCallback extends FullScreenContentCallback {

    final AdmobAdapter adapter;

    RewardFullScreenCallback(AdmobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - VideoAd] onRewardedAdClosed : " + adapter.rewardEarned);

        if (adapter.videoCallback != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Example: a user who watches to the end gets rewardEarned true from
                // RewardListener, so Status is true; one who closes early leaves it false from
                // onShow, so Status is false.
                jsonObject.put("Status", adapter.rewardEarned);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.videoCallback.onClose(jsonObject);
            adapter.videoCallback = null;
        }

        // Reset before loadReward so the new request starts from a not-ready, not-loading state.
        adapter.rewardReady = false;
        adapter.rewardLoading = false;
        adapter.loadReward();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - VideoAd] onRewardedAdFailedToShow : " + adError.getMessage());

        // A failed show ends the caller's wait with onClose, unrewarded.
        if (adapter.videoCallback != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Status is always false here because the ad never ran.
                jsonObject.put("Status", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.videoCallback.onClose(jsonObject);
            adapter.videoCallback = null;
        }

        adapter.rewardReady = false;
        adapter.rewardLoading = false;
        adapter.loadReward();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - VideoAd] onAdShowedFullScreenContent");

        if (adapter.videoCallback != null) {
            adapter.videoCallback.onShow(new JSONObject());
        }
        // Cleared at show time so a reward from an earlier ad cannot carry into this one's Status.
        adapter.rewardEarned = false;
    }
}
