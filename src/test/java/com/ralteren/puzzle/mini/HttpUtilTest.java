/*
 * Runs HttpUtil's GET and JSON POST against a loopback server and checks the success and error
 * paths through a future completed by the callback. It also checks the user agreement dialog that
 * AppActivity shows on launch.
 */
package com.ralteren.puzzle.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import app.billing.HttpUtil;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    /**
     * Sends {"level":3} by GET and waits up to 5 seconds; if no callback comes, get throws a
     * TimeoutException instead of returning.
     */
    private static String get(String url) throws Exception {
        Answer answer = new Answer();
        HttpUtil.get(url, new JSONObject().put("level", 3), answer, "UTF-8");
        return answer.get(5, TimeUnit.SECONDS);
    }

    /**
     * Sends the same data as a JSON body by POST.
     */
    private static String postJson(String url) throws Exception {
        Answer answer = new Answer();
        HttpUtil.postJson(url, new JSONObject().put("level", 3), "UTF-8", answer);
        return answer.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void answerBodyGoesToOnSuccess() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            server.answer = "done";
            assertEquals("ok done", get(server.url()));
            assertEquals("ok done", postJson(server.url()));
            // The GET carries the data as the query string and has an empty body.
            assertEquals("level=3 ", server.requests.get(0));
            // The POST has no query, so it is logged as null, followed by its JSON body.
            assertEquals("null {\"level\":3}", server.requests.get(1));
        }
    }

    @Test
    public void errorStatusAndRefusedConnectionGoToOnError() throws Exception {
        String url;
        try (LoopbackServer server = new LoopbackServer()) {
            // Every request now gets status 500, though a body is still sent.
            server.status = 500;
            url = server.url();
            assertTrue(get(url).startsWith("error "));
            assertTrue(postJson(url).startsWith("error "));
        }
        // The server is stopped by now, so the connection is refused and the result still lands in
        // onError.
        assertTrue(get(url).startsWith("error "));
        assertTrue(postJson(url).startsWith("error "));
    }

    @Test
    public void agreementShowsUntilAgreed() {
        Robolectric.buildActivity(AppActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());

        Robolectric.buildActivity(AppActivity.class).setup();
        // A later launch shows no new dialog, so the agreement is remembered.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void refusingClosesTheGame() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.refuse).performClick();
        assertTrue(activity.isFinishing());

        Robolectric.buildActivity(AppActivity.class).setup();
        // Refusing is not remembered: the next launch shows the dialog again, making two in all.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Completes once, with "ok " or "error " put before the text, so one string tells which
     * callback ran; a second call is ignored.
     */
    private static class Answer extends CompletableFuture<String> implements HttpUtil.ResultCallback {
        @Override
        public void onError(String msg) {
            complete("error " + msg);
        }

        @Override
        public void onSuccess(String content) {
            complete("ok " + content);
        }
    }
}
