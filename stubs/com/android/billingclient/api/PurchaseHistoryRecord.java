// Stand-in for Play billing: the latest purchase of a product.
package com.android.billingclient.api;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.UUID;

public class PurchaseHistoryRecord {

    private final String sku;
    final String type;
    private final String purchaseToken = UUID.randomUUID().toString();
    private final String originalJson;
    private final String signature;

    PurchaseHistoryRecord(String sku, String type) {
        this.sku = sku;
        this.type = type;
        this.originalJson = "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + purchaseToken
                + "\",\"purchaseTime\":" + System.currentTimeMillis() + "}";
        // a digest of the purchase stands in for the store's signature
        String digest;
        try {
            digest = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(originalJson.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        this.signature = digest;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
