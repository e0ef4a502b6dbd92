/*
 * Unity activity that creates the Google Play store SDK on launch and passes activity results,
 * such as the leaderboard screen's, on to it.
 */
package app.sdk;

import android.content.Intent;
import android.os.Bundle;

import app.billing.BaseSdk;
import app.billing.GooglePlayPayment;
import app.billing.HttpUtil;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: starts the store SDK, asks for the user agreement until it is agreed to
 * (refusing closes the game), and hands activity results to the SDK.
 */
public class BaseActivity extends UnityPlayerActivity {

    protected BaseSdk sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = new GooglePlayPayment();
        // init stores the SDK for BaseSdk.getInstance and posts SDK.Init to the UI thread.
        sdk.init(0);
        // Nothing extra runs on agree; refusing calls finish on this activity.
        HttpUtil.showUserAgreement(this, null, view -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super, so Unity's own handling of the result comes first.
        sdk.onActivityResult(requestCode, resultCode, data);
    }
}
