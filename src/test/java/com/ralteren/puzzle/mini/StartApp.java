/*
 * Runs the app as the game would at launch and prints each step, with Robolectric's logs sent to
 * standard output. The steps are the store catalogue, the agreement dialog and its acceptance, ad
 * loading with a banner, and a price query.
 */
package com.ralteren.puzzle.mini;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import app.billing.BaseSdk;
import app.core.AdManager;

import com.android.billingclient.api.BillingClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: launches AppActivity on Robolectric and does the game's part at start,
 * printing what the game receives.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Configures both networks with every placement; AppTest reuses this config.
     */
    static final String AD_CONFIG = "{\"debug\": true,"
            + " \"Admob\": {\"bannerPlacement\": \"admob-banner\", \"interPlacement\": \"admob-inter\","
            + " \"rewardPlacement\": \"admob-reward\", \"splashPlacement\": \"admob-splash\"},"
            + " \"Vungle\": {\"appId\": \"vungle-app\", \"bannerPlacement\": \"vungle-banner\","
            + " \"interPlacement\": \"vungle-inter\", \"nativePlacement\": \"vungle-native\","
            + " \"rewardPlacement\": \"vungle-reward\"}}";

    @Test
    public void start() {
        // Sends Robolectric's captured log lines to the console, so the SDK's output appears
        // between the game's lines.
        ShadowLog.stream = System.out;
        // the store's part: what is on sale
        BillingClient.addProduct("coins_100", "inapp", "$0.99");
        BillingClient.addProduct("no_ads", "inapp", "$2.99");

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        // The agreement dialog appears on first launch and is accepted before anything else runs.
        Dialog agreement = ShadowDialog.getLatestDialog();
        System.out.println("[Game] user agreement shown: " + agreement.isShowing());
        agreement.findViewById(R.id.agree).performClick();
        System.out.println("[Game] agreed, dialog still shown: " + agreement.isShowing());

        AppActivity.loadAll();
        AdManager.getInstance().init(activity, AD_CONFIG);
        // Runs the main-looper work that init queued, so the loads finish before the banner is
        // asked for.
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().showBanner(new AdManager.AdCallback() {
            public void onShow(JSONObject data) { System.out.println("[Game] banner onShow " + data); }
            public void onClose(JSONObject data) { System.out.println("[Game] banner onClose " + data); }
            public void onOpen(JSONObject data) { System.out.println("[Game] banner onOpen " + data); }
        });

        BaseSdk.getInstance().queryProducts("{\"coins_100\": 0, \"no_ads\": 1}");
        // Runs any work still posted on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
