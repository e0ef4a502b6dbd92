/*
 * Records an Admob rewarded-ad load result in the adapter. Success stores the ad and sets
 * rewardReady; failure clears rewardReady; rewardLoading is cleared in both cases.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardLoadCallback extends RewardedAdLoadCallback {

    final AdmobAdapter adapter;

    RewardLoadCallback(AdmobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - VideoAd] onRewardedAdFailedToLoad :" + adError.getMessage());

        // With both flags false, a later load request is not treated as one already in progress.
        adapter.rewardReady = false;
        adapter.rewardLoading = false;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - VideoAd] onRewardedAdLoaded");

        adapter.rewardReady = true;
        adapter.rewardLoading = false;
        adapter.rewardedAd = rewardedAd;
    }
}
