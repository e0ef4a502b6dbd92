/*
 * Consumes a purchase found in the Play billing history and answers the game's pending call. It
 * first receives the history response and searches for a record whose SKU matches
 * owner.currentSku. It then passes that record's token to consumeAsync, with itself as the consume
 * listener. Either step answers owner.callbackId, so owner.currentSku and owner.callbackId must
 * stay set until the consume finishes.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Consumes the history record of owner.currentSku and answers owner.callbackId: payType once the
 * consume succeeds, null when no record matches or the item is no longer owned.
 */
class ConsumeHistoryListener implements PurchaseHistoryResponseListener, ConsumeResponseListener {
    final GooglePlayPayment owner;

    ConsumeHistoryListener(GooglePlayPayment p)
    {
        this.owner=p;
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult bilResult, List<PurchaseHistoryRecord> records) {
        // Response code 0 is BillingResponseCode.OK. Any other code, or a null list, falls through
        // to the null answer below.
        if (bilResult.getResponseCode()==0&&records!=null)
        {
            for (PurchaseHistoryRecord hst: records)
            {
                // Only the first matching record is consumed; the return keeps the null answer
                // below from also being sent.
                if (hst.getSku().equals(owner.currentSku.getSku()))
                {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(hst.getPurchaseToken())
                            .build();
                    owner.billingClient.consumeAsync(consumeParams, this);
                    return;
                }
            }
        }
        owner.notifyResult(owner.callbackId, null);
    }

    @Override
    public void onConsumeResponse(BillingResult bilResult, String purchaseToken) {
        // A failed consume answers null, the same as when no record matches.
        if (bilResult.getResponseCode()!=0)
        {
            owner.notifyResult(owner.callbackId, null);
            return;
        }
        JSONObject backData = new JSONObject();
        try {
            // payType is the only field in the success data.
            backData.put("payType", GooglePlayPayment.PAY_TYPE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.notifyResult(owner.callbackId, backData);
    }
}
