// Stand-in for Google sign-in: the sign-in screen's intent, and a silent sign-in that completes at
// once with the signed-in account (failed when there is none).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return new Task<>(GoogleSignIn.account);
    }
}
