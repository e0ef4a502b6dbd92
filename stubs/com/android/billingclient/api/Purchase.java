// Stand-in for Play billing: an owned purchase.
package com.android.billingclient.api;

import java.util.List;

public class Purchase extends PurchaseHistoryRecord {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    boolean acknowledged;

    Purchase(String sku, String type) {
        super(sku, type);
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
