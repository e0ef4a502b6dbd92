/*
 * Bridges the Unity game to native store code. Calls come in as public methods, and every answer
 * goes out as a JSON string through UnitySendMessage. Answers to calls that carry a callback id go
 * to OnResult, and events the game did not ask for go to OnMessage. init stores the instance and
 * schedules SDK.Init on the UI thread, and the start methods run login, review and events on that
 * thread through task objects. Subclasses override the store calls and reuse notifyResult and
 * sendMessage.
 */
package app.billing;

import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Default store SDK: calls that carry a callback id answer null, the others do nothing.
 * GooglePlayPayment overrides what the store supports. Results reach the game through
 * UnityPlayer.UnitySendMessage.
 */
public class BaseSdk {

    protected static final String LOG_TAG = "BaseSdk";
    /**
     * The Unity scene object that receives both OnResult and OnMessage.
     */
    private static final String GAME_OBJECT = "SdkManager";

    /**
     * Set by init, so getInstance returns null until init has run, and the latest init replaces
     * any earlier instance.
     */
    private static BaseSdk instance;

    public static BaseSdk getInstance()
    {
        return instance;
    }

    /**
     * The game's hidden strings are not shipped in this layer, so every lookup answers null.
     */
    public static String getV(int n)
    {
        return null;
    }

    /**
     * Keeps this instance for getInstance and sends SDK.Init from the UI thread.
     */
    public void init(int flag)
    {
        instance = this;
        UnityPlayer.currentActivity.runOnUiThread(new InitTask(this));
    }

    void initialize()
    {
        // getSdkInfo can be overridden, so a subclass's info becomes the SDK.Init data; here it is
        // an empty object.
        sendMessage("SDK.Init", getSdkInfo());
    }

    public JSONObject getSdkInfo() {
        return new JSONObject();
    }

    public String getStoreUrl() {
        return "";
    }

    public void queryProducts(String products) {}

    public void pay(String data, int callbackId) {
        // An unsupported pay still answers, with null data, so the game's callback for this id
        // always receives a reply.
        notifyResult(callbackId, null);
    }

    public void consume(String skuData, int callbackId) {
        notifyResult(callbackId, null);
    }

    public void checkSubscription(String skuData, int callbackId) {
        notifyResult(callbackId, null);
    }

    public void submitScore(String metaId, String score) {}

    public void showLeaderboard(String metaId) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    /**
     * By default, login takes the silent path.
     */
    public void login() {
        silentLogin();
    }

    public void silentLogin() {}

    public void requestReview() {}

    public void sendEvent(String eventName) {
        Log.i(LOG_TAG, "sendEvent: " + eventName);
    }

    public void startLogin()
    {
        UnityPlayer.currentActivity.runOnUiThread(new LoginTask(this));
    }

    public void startReview()
    {
        UnityPlayer.currentActivity.runOnUiThread(new ReviewTask(this));
    }

    public void startSendEvent(String eventName)
    {
        UnityPlayer.currentActivity.runOnUiThread(new SendEventTask(this, eventName));
    }

    /**
     * Answers the game's call callbackId; data null means it failed.
     */
    protected void notifyResult(int callbackId, JSONObject data)
    {
        send("OnResult", "CallbackId", callbackId, data);
    }

    /**
     * Tells the game something it did not ask for, such as SDK.Init or IAP.Update.
     */
    protected void sendMessage(String type, JSONObject data)
    {
        send("OnMessage", "Type", type, data);
    }

    private void send(String method, String key, Object value, JSONObject data)
    {
        try {
            JSONObject message = new JSONObject();
            message.put(key, value);
            // Putting a Java null into a JSONObject removes the key, so JSONObject.NULL keeps
            // "Data" present as JSON null. For example, notifyResult(7, null) sends
            // {"CallbackId":7,"Data":null}.
            message.put("Data", data == null ? JSONObject.NULL : data);
            UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
