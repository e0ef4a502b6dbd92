// Stand-in for Google sign-in: signed out until a test signs an account in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class GoogleSignIn {

    static GoogleSignInAccount account;

    /** A test's own call, standing for the user finishing the sign-in screen. */
    public static void signIn(GoogleSignInAccount signedIn) {
        account = signedIn;
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
