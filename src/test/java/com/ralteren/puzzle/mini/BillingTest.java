/*
 * Drives billing and game services through the singleton BaseSdk against stub store and sign-in
 * classes. It reads what the game was told from UnityPlayer.messages, covering prices, purchases
 * with and without an order server, consume, subscriptions, leaderboard sign-in and calls made off
 * the UI thread.
 */
package com.ralteren.puzzle.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.billing.BaseSdk;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.play.core.review.ReviewManager;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * The Data that a successful pay or consume gives the game.
     */
    private static final String PAID = "{\"payType\":\"googleplay\"}";
    /**
     * Start of every message the SDK pushes to the game unasked, followed by its type name.
     */
    private static final String TOLD = "SdkManager.OnMessage: {\"Type\":";

    private AppActivity activity;
    private BaseSdk sdk;

    @Before
    public void startGame() {
        BillingClient.addProduct("coins", "inapp", "$0.99");
        BillingClient.addProduct("no_ads", "inapp", "$2.99");
        BillingClient.addProduct("vip", "subs", "$4.99");
        // The message list is static, so messages from earlier tests are cleared before this one
        // runs.
        UnityPlayer.messages.clear();
        // Only created, not started, so the store is not yet connected when products are queried.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        activity = controller.get();
        sdk = BaseSdk.getInstance();
        // asked before the store is connected: answered once it is
        sdk.queryProducts("{\"coins\": 0, \"no_ads\": 1, \"vip\": 2}");
        assertFalse(UnityPlayer.messages.toString().contains("IAP.Update"));
        controller.start().resume();
        // Running the main looper delivers the stub's posted connection result, after which the
        // query asked earlier is answered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productPricesGoToTheGame() {
        // Prices come back grouped by store type: coins and no_ads are "inapp" in the stub
        // catalogue and share one message, while vip is "subs" and gets its own.
        assertTrue(UnityPlayer.messages.contains(
                TOLD + "\"IAP.Update\",\"Data\":{\"coins\":\"$0.99\",\"no_ads\":\"$2.99\"}}"));
        assertTrue(UnityPlayer.messages.contains(
                TOLD + "\"IAP.Update\",\"Data\":{\"vip\":\"$4.99\"}}"));
    }

    @Test
    public void payAnswersNullWhenUnpaidUnknownOrBadJson() throws Exception {
        // No allowNextPurchase was called, so the stub cancels this purchase.
        sdk.pay("{\"type\": 0, \"storeID\": \"coins\"}", 1);
        // A product the stub catalogue does not know.
        sdk.pay("{\"type\": 0, \"storeID\": \"gems\"}", 2);
        // Truncated JSON that cannot be parsed.
        sdk.pay("{\"type\": 0", 3);
        assertEquals("null", result(1));
        assertEquals("null", result(2));
        assertEquals("null", result(3));
    }

    @Test
    public void paidPurchaseIsConsumedAndPostedToTheOrderServer() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            // An order with an orderId and a notifyUrl, so a paid purchase is posted to the
            // loopback server before the game is answered.
            String order = "{\"type\": 0, \"storeID\": \"coins\", \"orderId\": \"%s\", \"ext\": {\"notifyUrl\": \"" + server.url() + "\"}}";
            BillingClient.allowNextPurchase();
            sdk.pay(String.format(order, "o1"), 1);
            // The server's default answer "1" makes the pay succeed.
            assertEquals(PAID, result(1));
            // The server logs the query, then the body: here there is no query (null), and the
            // body is JSON with the order id, purchase data naming coins and a non-empty
            // signature.
            assertTrue(server.requests.get(0).matches(
                    "null \\{\"OrderID\":\"o1\",\"Purchase\":\".*coins.*\",\"Sign\":\".+\"}"));
            // This type 0 purchase was consumed, so nothing stays owned.
            assertTrue(owned("inapp").isEmpty());

            // With the server answering "0" instead of "1", the pay answers null.
            server.answer = "0";
            BillingClient.allowNextPurchase();
            sdk.pay(String.format(order, "o2"), 2);
            assertEquals("null", result(2));

            // no order: answered at once, nothing posted
            BillingClient.allowNextPurchase();
            sdk.pay("{\"type\": 0, \"storeID\": \"coins\"}", 3);
            assertEquals(PAID, result(3));
            // Still two requests, so the third purchase was never posted.
            assertEquals(2, server.requests.size());
        }
    }

    @Test
    public void ownedItemIsAcknowledgedBoughtAgainThroughHistoryAndConsumed() throws Exception {
        BillingClient.allowNextPurchase();
        // A type 1 purchase is kept and acknowledged instead of consumed.
        sdk.pay("{\"type\": 1, \"storeID\": \"no_ads\"}", 1);
        assertEquals(PAID, result(1));
        assertTrue(owned("inapp").get(0).isAcknowledged());

        // Buying again while the item is still owned makes the stub answer already owned, yet the
        // pay still answers paid.
        sdk.pay("{\"type\": 1, \"storeID\": \"no_ads\"}", 2);
        assertEquals(PAID, result(2));

        sdk.consume("{\"storeID\": \"no_ads\"}", 3);
        assertEquals(PAID, result(3));
        assertTrue(owned("inapp").isEmpty());
        // The stub now reports the item as not owned, so the second consume answers null.
        sdk.consume("{\"storeID\": \"no_ads\"}", 4);
        assertEquals("null", result(4));
    }

    @Test
    public void subscriptionIsAvailableOnlyWhenOwned() throws Exception {
        sdk.checkSubscription("{\"storeID\": \"vip\"}", 1);
        // Before any purchase, the subscription is reported as not available.
        assertEquals("{\"payType\":\"googleplay\",\"IsAvailable\":false}", result(1));

        BillingClient.allowNextPurchase();
        sdk.pay("{\"type\": 2, \"storeID\": \"vip\"}", 2);
        assertEquals(PAID, result(2));
        sdk.checkSubscription("{\"storeID\": \"vip\"}", 3);
        assertEquals("{\"payType\":\"googleplay\",\"IsAvailable\":true}", result(3));
    }

    @Test
    public void storeInfoAndLeaderboardAfterSignIn() {
        assertTrue(UnityPlayer.messages.contains(TOLD + "\"SDK.Init\","
                + "\"Data\":{\"CanAutoLogin\":false,\"TypeName\":\"googleplay\",\"SupportPay\":true}}"));
        // The store page address ends with the app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.ralteren.puzzle.mini", sdk.getStoreUrl());

        // No account yet, so asking for the leaderboard first starts the sign-in screen.
        GoogleSignIn.signIn(null);
        sdk.showLeaderboard("best");
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult signIn = screen.getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.getAction());
        GoogleSignIn.signIn(new GoogleSignInAccount());
        // Once sign-in returns OK with an account, the leaderboard screen starts, with request
        // code 9004.
        screen.receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult board = screen.getNextStartedActivityForResult();
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, board.intent.getAction());
        assertEquals(9004, board.requestCode);
    }

    @Test
    public void loginReviewAndEventRunOnTheUiThread() throws Exception {
        GoogleSignIn.signIn(new GoogleSignInAccount());
        // These calls are made from a thread other than the main one.
        Thread game = new Thread(() -> {
            sdk.startLogin();
            sdk.startReview();
            sdk.startSendEvent("level_won");
        });
        game.start();
        game.join();
        // Nothing has started yet, because the calls only post their work to the UI thread.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UnityPlayer.messages.contains(TOLD + "\"SDK.Login\",\"Data\":{\"IsLogin\":true}}"));
        assertEquals(ReviewManager.ACTION_REVIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // The event name is logged under the BaseSdk tag.
        assertTrue(ShadowLog.getLogsForTag("BaseSdk").get(0).msg.contains("level_won"));
    }

    private List<Purchase> owned(String type) {
        // A fresh client is enough, since the stub keeps owned purchases in one static list shared
        // by every client.
        return BillingClient.newBuilder(activity).build().queryPurchases(type).getPurchasesList();
    }

    /** The Data the game got for callbackId, waiting for an answer that comes from an HTTP thread. */
    private static String result(int callbackId) throws InterruptedException {
        // Polls every 50 ms, up to 100 times (about 5 seconds), for this id's OnResult and returns
        // its Data by cutting the prefix and the closing brace;
        // "...\"CallbackId\":1,\"Data\":null}" gives "null". The ",\"Data\":" part keeps id 1 from
        // matching id 10, and "no answer" comes back on timeout.
        String prefix = "SdkManager.OnResult: {\"CallbackId\":" + callbackId + ",\"Data\":";
        for (int i = 0; i < 100; i++) {
            for (String message : UnityPlayer.messages) {
                if (message.startsWith(prefix)) {
                    return message.substring(prefix.length(), message.length() - 1);
                }
            }
            Thread.sleep(50);
        }
        return "no answer";
    }
}
