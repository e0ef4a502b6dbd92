/*
 * Turns the verification server's reply into the final purchase result for the owner's current
 * callbackId.
 */
package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

class PurchaseCallbackAdapter implements HttpUtil.ResultCallback {
    final GooglePlayPayment owner;

    PurchaseCallbackAdapter(GooglePlayPayment p)
    {
        this.owner=p;
    }

    @Override
    public void onError(String msg) {
        owner.notifyResult(owner.callbackId, null);
    }

    @Override
    public void onSuccess(String content) {
        try {
            // The server answers 1 when it accepted the purchase
            int code = Integer.parseInt(content);
            if (code == 1)
            {
                JSONObject backData = new JSONObject();
                try {
                    backData.put("payType", GooglePlayPayment.PAY_TYPE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                owner.notifyResult(owner.callbackId, backData);
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        owner.notifyResult(owner.callbackId, null);
    }
}
