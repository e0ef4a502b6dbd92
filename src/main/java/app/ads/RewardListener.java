/*
 * Sets the adapter's rewardEarned flag when Admob reports that the user earned the reward;
 * RewardFullScreenCallback clears the flag on show and reports it on close.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

class RewardListener implements OnUserEarnedRewardListener {

    final AdmobAdapter adapter;

    RewardListener(AdmobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - VideoAd] onUserEarnedReward");

        // Only the flag is kept; the reward item's type and amount are not passed on.
        adapter.rewardEarned = true;
    }
}
