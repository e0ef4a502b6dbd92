/*
 * Receives a broadcast and turns its "title" and "text" extras into a system notification. It
 * first makes sure the channel exists, then builds the notification with the app's own icon and
 * posts it.
 */
package app.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralteren.puzzle.mini.R;

/**
 * Posts the notification that the broadcast carries in its "title" and "text" extras.
 */
public class BaseNotification extends BroadcastReceiver {

    /**
     * Fixed channel id, so every notification from this receiver goes to this one channel.
     */
    private static final String CHANNEL_ID = "game";
    /**
     * One fixed id, so each new broadcast replaces the notification already shown instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Runs on every broadcast; creating a channel whose id already exists does not add a
        // second one.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        // Missing extras give a null title or text, and auto-cancel removes the notification once
        // it is tapped.
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("text"))
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
