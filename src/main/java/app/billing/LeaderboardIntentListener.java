/*
 * Receives the Play Games intent for a leaderboard screen and starts it from the current Unity
 * activity with REQUEST_LEADERBOARD. Its result therefore comes back through the activity's
 * onActivityResult.
 */
package app.billing;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.unity3d.player.UnityPlayer;

/**
 * Starts the leaderboard screen that Play Games hands back.
 */
class LeaderboardIntentListener implements OnSuccessListener<Intent> {
    final GooglePlayPayment owner;

    LeaderboardIntentListener(GooglePlayPayment owner)
    {
        this.owner=owner;
    }

    @Override
    public void onSuccess(Intent intent) {
        UnityPlayer.currentActivity.startActivityForResult(intent, GooglePlayPayment.REQUEST_LEADERBOARD);
    }
}
