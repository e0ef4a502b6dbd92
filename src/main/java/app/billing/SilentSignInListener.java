/*
 * Completion listener for a silent Google sign-in. It sends SDK.Login as an unprompted message,
 * not as a callback answer, with IsLogin set to whether the task succeeded. Any failure reason is
 * dropped, so the game sees only false.
 */
package app.billing;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the game with SDK.Login whether the silent sign-in succeeded.
 */
class SilentSignInListener implements OnCompleteListener<GoogleSignInAccount> {
    final GooglePlayPayment owner;

    SilentSignInListener(GooglePlayPayment owner)
    {
        this.owner=owner;
    }

    @Override
    public void onComplete(Task<GoogleSignInAccount> task) {
        JSONObject backData = new JSONObject();
        try {
            backData.put("IsLogin", task.isSuccessful());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.sendMessage("SDK.Login", backData);
    }
}
