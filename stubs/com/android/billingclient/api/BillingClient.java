// Stand-in for Play billing: it connects (on the main looper, as the real service answers later),
// knows the products a test adds, answers a purchase unpaid (user cancelled) unless a test's own
// call lets the next one through, and keeps owned purchases, history, consume and acknowledge.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static final Map<String, PurchaseHistoryRecord> history = new LinkedHashMap<>();
    private static boolean nextPurchaseAllowed;

    /** The store's part: a product on sale, of type "inapp" or "subs". */
    public static void addProduct(String sku, String type, String price) {
        catalogue.put(sku, new SkuDetails(sku, type, price));
    }

    /** A test's own call: the next purchase is paid instead of cancelled. */
    public static void allowNextPurchase() {
        nextPurchaseAllowed = true;
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored here, while Play billing's builder uses it to reach the store
        // service.
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        new Handler(Looper.getMainLooper()).post(
                () -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            SkuDetails details = catalogue.get(sku);
            if (details != null && details.type.equals(params.type)) {
                found.add(details);
            }
        }
        // Answers on the caller's thread before returning, unlike Play billing, which answers
        // later.
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.getSku();
        List<Purchase> bought = null;
        int code = BillingResponseCode.OK;
        if (findOwned(sku, null) != null) {
            code = BillingResponseCode.ITEM_ALREADY_OWNED;
        } else if (!nextPurchaseAllowed) {
            code = BillingResponseCode.USER_CANCELED;
        } else {
            nextPurchaseAllowed = false;
            Purchase purchase = new Purchase(sku, params.skuDetails.type);
            owned.add(purchase);
            history.put(sku, purchase);
            bought = Collections.singletonList(purchase);
        }
        BillingResult result = new BillingResult(code);
        // The listener is told before launchBillingFlow returns and no purchase screen is shown,
        // while in Play billing the answer comes after the user acts.
        listener.onPurchasesUpdated(result, bought);
        return result;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = findOwned(null, params.purchaseToken);
        owned.remove(purchase);
        // Also answered at once rather than later.
        responseListener.onConsumeResponse(result(purchase), params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = findOwned(null, params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        responseListener.onAcknowledgePurchaseResponse(result(purchase));
    }

    public Purchase.PurchasesResult queryPurchases(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (purchase.type.equals(type)) {
                list.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(list);
    }

    public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener responseListener) {
        List<PurchaseHistoryRecord> list = new ArrayList<>();
        for (PurchaseHistoryRecord record : history.values()) {
            if (record.type.equals(type)) {
                list.add(record);
            }
        }
        responseListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), list);
    }

    private static Purchase findOwned(String sku, String token) {
        for (Purchase purchase : owned) {
            if (purchase.getSku().equals(sku) || purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    private static BillingResult result(Purchase purchase) {
        return new BillingResult(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            // Does nothing here, while in Play billing it enables pending purchases, which its
            // build requires.
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // Builds even with no listener, where Play billing throws.
            return new BillingClient(listener);
        }
    }
}
