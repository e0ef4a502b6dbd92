/*
 * Static helpers shared by the billing and ad code. Each HTTP request runs on a new thread, reads
 * the full body into memory and decodes it with the caller's charset. It ends in onSuccess with
 * the body or onError with a message. The agreement dialog is kept in a static field so that
 * onClicked can dismiss it later. Flags go into the private app_flags preferences, which
 * showUserAgreement also reads.
 */
package app.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ralteren.puzzle.mini.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * HTTP calls on their own threads (the callback is called on that thread), view and flag helpers,
 * and the user agreement dialog.
 */
public class HttpUtil {

    /**
     * saveFlag and the agreement check must use this same file for a saved flag to be found.
     */
    private static final String PREFS_NAME = "app_flags";

    /**
     * Holds only the dialog shown last; onClicked dismisses it and clears the field.
     */
    private static Dialog agreementDialog;

    public interface ResultCallback {
        void onError(String msg);
        void onSuccess(String content);
    }

    public static void removeFromParent(View view)
    {
        // A view with no parent, or with a parent that is not a ViewGroup, is left as it is.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup)
        {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public static void saveFlag(Activity activity, String key, String value)
    {
        // apply writes to disk in the background, but the new value can be read from the
        // preferences at once.
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Shows the user agreement until it is agreed to. Agree saves Has_Agree_UserAgreement, both
     * buttons close the dialog before calling their listener.
     */
    public static void showUserAgreement(Activity activity, View.OnClickListener onAgree, View.OnClickListener onRefuse)
    {
        // Only the presence of the key is checked, so any stored value for it skips the dialog.
        if (activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).contains("Has_Agree_UserAgreement"))
        {
            return;
        }
        agreementDialog = new Dialog(activity);
        agreementDialog.setContentView(R.layout.user_agreement);
        // Not cancelable, so the back button and outside taps do not dismiss it; only the two
        // buttons end it.
        agreementDialog.setCancelable(false);
        agreementDialog.findViewById(R.id.agree).setOnClickListener(new AgreementClickListener(onAgree, activity));
        agreementDialog.findViewById(R.id.refuse).setOnClickListener(new CheckedClickListener(onRefuse));
        agreementDialog.show();
    }

    static void onClicked()
    {
        if (agreementDialog != null)
        {
            agreementDialog.dismiss();
            agreementDialog = null;
        }
    }

    /**
     * Buffers the whole body before decoding it, so a multi-byte character split across reads
     * still decodes correctly. Each read takes at most 4096 bytes; for example, a 10000-byte body
     * can arrive as 4096, 4096 and 1808 bytes.
     */
    static void readResponse(String charset, ResultCallback callback, HttpURLConnection conn) throws IOException
    {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // try-with-resources closes the stream even when a read throws; the exception then passes
        // to the caller.
        try (InputStream in = conn.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; )
            {
                body.write(buffer, 0, n);
            }
        }
        callback.onSuccess(body.toString(charset));
    }

    static void notifyError(ResultCallback callback, String msg)
    {
        callback.onError(msg);
    }

    /**
     * GETs url with params as its query string.
     */
    public static void get(String url, JSONObject params, ResultCallback callback, String charset)
    {
        new Thread(new HttpGetTask(url, params, callback, charset)).start();
    }

    /**
     * POSTs json as the request body.
     */
    public static void postJson(String url, JSONObject json, String charset, ResultCallback callback)
    {
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Gives up connecting after 3000 ms, which ends in the catch below and a call to
                // onError.
                conn.setConnectTimeout(3000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json; charset=" + charset);
                try (OutputStream out = conn.getOutputStream()) {
                    // The body is encoded in the same charset that the Content-Type header
                    // declares.
                    out.write(json.toString().getBytes(charset));
                }
                // Only status 200 counts as success. Any other status, including another 2xx,
                // sends the server's response message to onError.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    readResponse(charset, callback, conn);
                } else {
                    notifyError(callback, conn.getResponseMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                notifyError(callback, e.toString());
            }
        }).start();
    }
}
