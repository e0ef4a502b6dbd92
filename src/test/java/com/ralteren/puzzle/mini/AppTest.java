/*
 * Smoke tests for the app's Android pieces under Robolectric. They cover the main activity with ad
 * start-up, the file provider, the notification receiver, the web view screen and two Firebase
 * factory classes.
 */
package com.ralteren.puzzle.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.core.AdManager;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.a_2;
import com.google.firebase.components.b;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void activityRunsAndAdInitStartsEveryLoadOnce() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Building the activity makes it UnityPlayer's current activity.
        assertSame(controller.get(), UnityPlayer.currentActivity);

        AppActivity.loadAll();
        // Together with the counts below, the second loadAll checks that repeating it starts no
        // extra loads.
        AppActivity.loadAll();
        AdManager.getInstance().init(controller.get(), StartApp.AD_CONFIG);
        // Vungle loads from its init callback, AdMob from MessageHandler once the looper runs
        assertEquals(4, adLogs("] onAdLoad"));
        shadowOf(Looper.getMainLooper()).idle();
        // All four loads have reported Loaded once the posted work runs.
        assertEquals(4, adLogs("Loaded"));
        assertEquals(2, adLogs("Init Ad"));
        // Takes the activity through the rest of its lifecycle so it is torn down before the test
        // ends.
        controller.pause().stop().destroy();
    }

    private static long adLogs(String part) {
        // Counts, among the messages logged under the AdManager tag, those that contain part; for
        // example, adLogs("Loaded") counts every message with that word.
        return ShadowLog.getLogsForTag("AdManager").stream().filter(log -> log.msg.contains(part)).count();
    }

    @Test
    public void fileProviderServesAppFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A three-byte file written into the app's private files directory.
        File file = new File(context.getFilesDir(), "save.dat");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }

        // Turns the file into a content URI through the provider registered under this authority.
        Uri uri = AppFileProvider.getUriForFile(context, "com.ralteren.puzzle.mini.fileprovider", file);

        assertEquals("content", uri.getScheme());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Reading exactly three bytes back proves that the URI resolves to the same file.
            assertEquals(3, in.readAllBytes().length);
        }
    }

    @Test
    public void broadcastPostsNotification() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(context, AppNotification.class)
                .putExtra("title", "Daily puzzle").putExtra("text", "A new puzzle is ready"));
        // The broadcast reaches the receiver only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        // The shadow lists every notification posted; exactly one is expected.
        List<Notification> posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Daily puzzle", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new puzzle is ready", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void webViewLoadsGivenAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppWebView.class)
                .putExtra("url", "https://example.com/terms");
        AppWebView activity = Robolectric.buildActivity(AppWebView.class, intent).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The WebView is the content's first child, and its shadow records the last address it was
        // asked to load.
        assertEquals("https://example.com/terms", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void firebaseFactoriesHandBackTheirInstance() {
        Object instance = new Object();
        // An empty anonymous container is enough as the argument here.
        ComponentContainer container = new ComponentContainer() {};
        a_2 first = new a_2(instance);
        b second = new b(instance);

        // Each factory's create is called twice, and assertSame passes only if both calls give
        // back the very object passed to its constructor.
        assertSame(instance, first.create(container));
        assertSame(instance, first.create(container));
        assertSame(instance, second.create(container));
        assertSame(instance, second.create(container));
    }
}
