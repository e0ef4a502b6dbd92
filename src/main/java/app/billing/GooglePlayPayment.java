/*
 * Connects a Unity game to Google Play billing, Play Games leaderboards, sign-in and the in-app
 * review flow. init creates one BillingListener that serves as the connection, product-query,
 * purchase, consume, acknowledge and history listener. Products load through queryProducts, and
 * their SkuDetails feed pay, consume and checkSubscription. A purchase comes back through
 * onPurchasesUpdated, or through the purchase history when the item is already owned, and then
 * goes to submitPurchase. When the order carries an orderId, submitPurchase sends it for server
 * verification. Every caller-facing result goes out through notifyResult with a callback id, and
 * only the latest id from pay or consume is kept in callbackId.
 */
package app.billing;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePlayPayment extends BaseSdk {
    /**
     * This value is reported as payType in purchase results and as TypeName in getSdkInfo.
     */
    protected static final String PAY_TYPE="googleplay";
    protected static final int REQUEST_LEADERBOARD = 9004;
    /**
     * onActivityResult matches this code to resume showLeaderboard after an interactive sign-in.
     */
    protected static final int REQUEST_SIGN_IN = 9001;
    /**
     * Taken from the "type" field in pay. A value of 0 means the purchase is consumed. Any other
     * value means it is acknowledged, and a value of 2 also picks the "subs" history when the item
     * is already owned.
     */
    private int productType;
    /**
     * Holds SkuDetails from both the in-app and the subscription queries, appended in arrival
     * order. findSkuDetails searches it, so pay, consume and checkSubscription fail until the
     * answers have arrived.
     */
    private List<SkuDetails> skuDetailsList=new ArrayList();
    /**
     * Holds the SKUs registered through checkSubscription. hasSubscription tests owned purchases
     * against this list.
     */
    private List<SkuDetails> subsSkuList=new ArrayList();
    BillingClient billingClient;
    /**
     * Set only in BillingListener. While it is false, every public billing call answers null right
     * away.
     */
    private boolean billingConnected;
    /**
     * Holds the callback id of the latest pay or consume call. Every later purchase, history or
     * verification result is reported against it.
     */
    int callbackId;
    /**
     * Holds the SKU of the latest pay, consume or checkSubscription call. The history lookup
     * matches records against it.
     */
    SkuDetails currentSku;
    private BillingListener billingListener;
    /**
     * Holds the last product JSON, so a query made before the connection finished can be replayed
     * from onBillingSetupFinished.
     */
    private String pendingProductJson;
    /**
     * Becomes true once the queries have been issued. This stops onBillingSetupFinished from
     * issuing the queries a second time.
     */
    private boolean skuDetailsLoaded;
    /**
     * Maps a game-side metaId to a Play Games leaderboard id.
     */
    private JSONObject leaderboardIds;
    /**
     * Holds the metaId requested while signed out. onActivityResult shows it after the sign-in
     * completes.
     */
    private String pendingLeaderboardKey;
    /**
     * A non-null orderId makes submitPurchase post the purchase to notifyUrl. When it is null,
     * success is reported without a server check.
     */
    private String orderId;
    private String notifyUrl;
    @Override
    public void queryProducts(String products)
    {
        // The product JSON is stored before the connection check, so a call made too early is not
        // lost.
        this.pendingProductJson=products;
        if (!this.billingConnected)
        {
            return;
        }
        // For example, {"coins":1,"vip":2} gives an in-app list of ["coins"] and a subscription
        // list of ["vip"].
        try {
            // Products with type 2 are subscriptions, all others are in-app items
            JSONObject json = new JSONObject(products);
            List<String> inAppIdList = new ArrayList<>();
            List<String> subsIdList = new ArrayList<>();
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                // getInt throws on a value that is not an integer. The catch below then drops the
                // whole query.
                if (json.getInt(key) == 2)
                {
                    subsIdList.add(key);
                }
                else
                {
                    inAppIdList.add(key);
                }
            }
            SkuDetailsParams.Builder builder=SkuDetailsParams.newBuilder();
            builder.setSkusList(inAppIdList).setType("inapp");
            // Both queries run asynchronously. Each answer arrives separately in
            // BillingListener.onSkuDetailsResponse.
            billingClient.querySkuDetailsAsync(builder.build(), billingListener);
            builder.setSkusList(subsIdList).setType("subs");
            billingClient.querySkuDetailsAsync(builder.build(), billingListener);
            // The flag is set when the queries are sent, not when the answers arrive, so a failed
            // query is not retried from setup.
            this.skuDetailsLoaded=true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public JSONObject getSdkInfo() {
        JSONObject backData = null;
        try {
            backData = new JSONObject();
            backData.put("CanAutoLogin", false);
            backData.put("TypeName",PAY_TYPE);
            backData.put("SupportPay",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return backData;
    }

    @Override
    public String getStoreUrl() {
        return "https://play.google.com/store/apps/details?id="+UnityPlayer.currentActivity.getPackageName();
    }

    /**
     * Linear scan by SKU id. Duplicate entries do not change the result.
     */
    private boolean hasSubscription(String subId)
    {
        for (SkuDetails sku: this.subsSkuList)
        {
            if (sku.getSku().equals(subId))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void init(int flag) {
        this.leaderboardIds=null;
        String ids="";
        if (!TextUtils.isEmpty(ids))
        {
            try {
                this.leaderboardIds=new JSONObject(ids);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        this.billingListener=new BillingListener();
        this.billingClient = BillingClient.newBuilder(UnityPlayer.currentActivity)
                .enablePendingPurchases().setListener(this.billingListener).build();
        this.billingClient.startConnection(billingListener);
        super.init(flag);
    }

    /**
     * Guards checkSubscription. While a check is in progress, a further call only registers its
     * SKU and returns.
     */
    private boolean queryingSubs;

    @Override
    public void checkSubscription(String skuData, int callbackId) {
        if (!this.billingConnected)
        {
            super.notifyResult(callbackId, null);
            return;
        }
        try {
            JSONObject json = new JSONObject(skuData);
            String skuId = json.getString("storeID");
            this.currentSku = findSkuDetails(skuId);
            if (this.currentSku == null) {
                super.notifyResult(callbackId, null);
                return;
            }
            this.subsSkuList.add(this.currentSku);
            if (this.queryingSubs)
            {
                return;
            }
            this.queryingSubs=true;
            // queryPurchases answers synchronously from the client, so the result is sent before
            // this method returns.
            Purchase.PurchasesResult ret = this.billingClient.queryPurchases("subs");
            List<Purchase> buyRecords = ret.getPurchasesList();
            JSONObject backData = new JSONObject();
            backData.put("payType", PAY_TYPE);
            boolean isAvail=false;
            if (buyRecords!=null&&buyRecords.size()>0)
            {
                for (Purchase pc : buyRecords)
                {
                    // For example, with "vip" and "vip_year" registered and an owned "vip"
                    // purchase, IsAvailable becomes true.
                    isAvail|=this.hasSubscription(pc.getSku());
                }
            }
            backData.put("IsAvailable", isAvail);
            this.queryingSubs=false;
            super.notifyResult(callbackId, backData);

        } catch (JSONException e) {
            e.printStackTrace();
            super.notifyResult(callbackId, null);
        }
    }

    @Override
    public void pay(String data, int cbId)
    {
        if (!billingConnected)
        {
            super.notifyResult(cbId,null);
            return;
        }
        this.callbackId = cbId;
        try {
            JSONObject jsonData=new JSONObject(data);
            // When orderId is present, ext.notifyUrl must be present too. Otherwise getJSONObject
            // or getString throws and the result is null.
            if (jsonData.has("orderId"))
            {
                this.orderId=jsonData.getString("orderId");
                this.notifyUrl=jsonData.getJSONObject("ext").getString("notifyUrl");
            }
            else
            {
                this.orderId=null;
            }
            this.productType=jsonData.getInt("type");
            String skuId = jsonData.getString("storeID");
            // The SKU must already have come back from queryProducts. Otherwise the call ends with
            // a null result.
            this.currentSku = findSkuDetails(skuId);
            if (currentSku == null)
            {
                super.notifyResult(cbId,null);
                return;
            }
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSkuDetails(currentSku);
            this.billingClient.launchBillingFlow(UnityPlayer.currentActivity , builder.build());
        } catch (JSONException e) {
            e.printStackTrace();
            super.notifyResult(cbId,null);
        }
    }

    @Override
    public void consume(String skuData, int callbackId) {
        if (!billingConnected)
        {
            super.notifyResult(callbackId,null);
            return;
        }
        this.callbackId = callbackId;
        try {
            JSONObject json = new JSONObject(skuData);
            String skuId = json.getString("storeID");
            this.currentSku = findSkuDetails(skuId);
            if (this.currentSku == null) {
                super.notifyResult(callbackId, null);
                return;
            }
            this.billingClient.queryPurchaseHistoryAsync("inapp", new ConsumeHistoryListener(this));

        } catch (JSONException e) {
            e.printStackTrace();
            super.notifyResult(callbackId, null);
        }
    }

    /**
     * Returns the first SkuDetails whose id equals skuId, or null when the list is empty or
     * nothing matches.
     */
    private SkuDetails findSkuDetails(String skuId)
    {
        if (this.skuDetailsList!=null&&this.skuDetailsList.size()>0)
        {
            for(SkuDetails sku: this.skuDetailsList)
            {
                if (sku.getSku().equals(skuId))
                    return sku;
            }
        }
        return null;
    }

    @Override
    public void submitScore(String metaId, String score) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(UnityPlayer.currentActivity);
        if (account!=null&&this.leaderboardIds!=null&&this.leaderboardIds.has(metaId))
        {
            Games.getLeaderboardsClient(UnityPlayer.currentActivity, account)
                    .submitScore(this.leaderboardIds.optString(metaId), Long.parseLong(score));
        }
    }

    @Override
    public void showLeaderboard(String metaId) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(UnityPlayer.currentActivity);
        this.pendingLeaderboardKey=metaId;
        if (account == null) {
            // Not signed in yet: sign in first, onActivityResult shows the leaderboard afterwards
            GoogleSignInClient signInClient = GoogleSignIn.getClient(UnityPlayer.currentActivity,
                    GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
            Intent intent = signInClient.getSignInIntent();
            UnityPlayer.currentActivity.startActivityForResult(intent, REQUEST_SIGN_IN);
        } else {
            if (this.leaderboardIds != null && this.leaderboardIds.has(metaId)) {
                Games.getLeaderboardsClient(UnityPlayer.currentActivity, account)
                        .getLeaderboardIntent(this.leaderboardIds.optString(metaId))
                        .addOnSuccessListener(new LeaderboardIntentListener(this));
            } else {
                Games.getLeaderboardsClient(UnityPlayer.currentActivity, account)
                        .getAllLeaderboardsIntent()
                        .addOnSuccessListener(new AllLeaderboardsIntentListener(this));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_IN) {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(UnityPlayer.currentActivity);
            if (account != null) {
                this.showLeaderboard(this.pendingLeaderboardKey);
            }
        }
    }

    @Override
    public void silentLogin() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(UnityPlayer.currentActivity);
        if (account!=null)
        {
            GoogleSignInOptions signInOption=new GoogleSignInOptions.Builder(
                    GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
            GoogleSignInClient signClient = GoogleSignIn.getClient(UnityPlayer.currentActivity,signInOption);
            signClient.silentSignIn().addOnCompleteListener(UnityPlayer.currentActivity,
                    new SilentSignInListener(this));
        }
    }

    @Override
    public void requestReview() {
        ReviewManager manager = ReviewManagerFactory.create(UnityPlayer.currentActivity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(UnityPlayer.currentActivity, reviewInfo);
                flow.addOnCompleteListener(task1 -> {

                });
            }
        });
    }

    // Sends the purchase to the order's notify URL for verification
    private void submitPurchase(String originalJson,String signature)
    {
        // A missing purchase JSON or signature ends the purchase with a null result.
        if (originalJson==null||signature==null)
        {
            super.notifyResult(this.callbackId,null);
            return;
        }
        // When pay had no orderId, the purchase is reported as successful with only payType, and
        // no server check is made.
        if (this.orderId==null)
        {
            JSONObject backData = new JSONObject();
            try {
                backData.put("payType", GooglePlayPayment.PAY_TYPE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.notifyResult(this.callbackId, backData);
            return;
        }
        try {
            JSONObject data=new JSONObject();
            data.put("OrderID",this.orderId);
            data.put("Purchase",originalJson);
            data.put("Sign",signature);
            // The post runs asynchronously. PurchaseCallbackAdapter turns the server reply into
            // the final result for callbackId.
            HttpUtil.postJson(this.notifyUrl, data, "UTF-8", new PurchaseCallbackAdapter(this));
        } catch (Exception e) {
            e.printStackTrace();
            super.notifyResult(this.callbackId, null);
        }

    }


    /**
     * A single instance, created in init, handles every billing callback and updates the outer
     * fields directly.
     */
    private class BillingListener implements BillingClientStateListener, SkuDetailsResponseListener
            , PurchasesUpdatedListener, ConsumeResponseListener, PurchaseHistoryResponseListener,
        AcknowledgePurchaseResponseListener {
        @Override
        public void onBillingSetupFinished(BillingResult bilResult) {
            // Any response other than OK leaves billing disconnected, so later calls answer null.
            billingConnected = bilResult.getResponseCode()==BillingClient.BillingResponseCode.OK;
            // Replays a product query that arrived before the connection was ready.
            if (billingConnected&&!skuDetailsLoaded&&pendingProductJson!=null&&!pendingProductJson.isEmpty())
            {
                queryProducts(pendingProductJson);
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            // Only init calls startConnection, so billing calls keep answering null until init
            // runs again.
            billingConnected=false;
        }

        @Override
        public void onSkuDetailsResponse(BillingResult bilResult, List<SkuDetails> skuList) {
            // An error or an empty list is ignored, and no IAP.Update message is sent.
            if (bilResult.getResponseCode()==BillingClient.BillingResponseCode.OK&&skuList!=null&&skuList.size()>0)
            {
                try {
                    JSONObject backData=new JSONObject();
                    for (SkuDetails sku: skuList)
                    {
                        skuDetailsList.add(sku);
                        backData.put(sku.getSku(), sku.getPrice());
                    }
                    // Sends a map from SKU id to formatted price, for example {"coins":"$0.99"}.
                    // One message comes from each of the two queries.
                    GooglePlayPayment.super.sendMessage("IAP.Update",backData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPurchasesUpdated(BillingResult bilResult, @Nullable List<Purchase> buyList) {
            // Response code 0 is OK.
            if (bilResult.getResponseCode()==0&&buyList!=null&&buyList.size()>0)
            {
                for(Purchase pur: buyList)
                {
                    // Pending purchases and purchases that are already acknowledged are skipped.
                    if (pur.getPurchaseState()==Purchase.PurchaseState.PURCHASED && !pur.isAcknowledged())
                    {
                        if (productType==0)
                        {
                            ConsumeParams consumeParams =
                                    ConsumeParams.newBuilder()
                                            .setPurchaseToken(pur.getPurchaseToken())
                                            .build();
                            billingClient.consumeAsync(consumeParams, billingListener);
                        }
                        else
                        {
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(pur.getPurchaseToken())
                                    .build();
                            billingClient.acknowledgePurchase(params , billingListener);
                        }

                        // The purchase is submitted right after the consume or acknowledge request
                        // is sent, without waiting for its reply. Each qualifying purchase reports
                        // to the same callbackId.
                        submitPurchase(pur.getOriginalJson(),pur.getSignature());
                    }
                }
            }
            else if (bilResult.getResponseCode() ==
                    com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
            {
                // Already owned: look the purchase up in the history instead
                if (productType==2)
                {
                    // This listener also receives the history reply. onPurchaseHistoryResponse
                    // then finishes the owned purchase like a new one.
                    billingClient.queryPurchaseHistoryAsync("subs", this);
                }
                else
                {
                    billingClient.queryPurchaseHistoryAsync("inapp", this);
                }
            } else {
                // Any other code, such as a user cancel, ends the purchase with a null result.
                notifyResult(GooglePlayPayment.this.callbackId,null);
            }
        }

        @Override
        public void onConsumeResponse(BillingResult bilResult, String purchaseToken) {
        }

        @Override
        public void onAcknowledgePurchaseResponse(BillingResult bilResult) {

        }

        @Override
        public void onPurchaseHistoryResponse(BillingResult bilResult, List<PurchaseHistoryRecord> records) {
            // This runs only for history lookups made by this listener, after ITEM_ALREADY_OWNED.
            if (bilResult.getResponseCode()==0&&records!=null&&records.size()>0)
            {
                for(PurchaseHistoryRecord hst: records)
                {
                    // Depends on pay having set currentSku before the billing flow started.
                    if (hst.getSku().equals(currentSku.getSku()))
                    {
                        if (productType==0)
                        {
                            ConsumeParams consumeParams =
                                    ConsumeParams.newBuilder()
                                            .setPurchaseToken(hst.getPurchaseToken())
                                            .build();
                            billingClient.consumeAsync(consumeParams, billingListener);
                        }
                        else
                        {
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(hst.getPurchaseToken())
                                    .build();
                            billingClient.acknowledgePurchase(params , billingListener);
                        }
                        submitPurchase(hst.getOriginalJson(),hst.getSignature());
                        // Only the first matching record is used.
                        return;
                    }
                }
            }
            // An error, an empty history or no matching SKU all give a null result.
            GooglePlayPayment.super.notifyResult(GooglePlayPayment.this.callbackId,null);
        }
    }
}
