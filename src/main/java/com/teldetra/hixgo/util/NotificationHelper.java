/*
 * Posts a notification whose tap sends a broadcast carrying the given push data. A missing title
 * falls back to the app name, and a null text falls back to an empty string.
 */
package com.teldetra.hixgo.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.teldetra.hixgo.R;

public class NotificationHelper {

    public static void show(Context context, String title, String text, String data) {
        // The id is the current time in whole seconds, so two notifications shown in the same
        // second share an id. The later one replaces the earlier and, through FLAG_UPDATE_CURRENT,
        // also rewrites its push_data.
        int id = (int) (System.currentTimeMillis() / 1000L);

        Notification notification = buildNotification(context, id, title, text, data);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(id, notification);

    }

    private static Notification buildNotification(Context context, int id, String title, String text, String pushData) {
        long when = System.currentTimeMillis();

        Intent clickIntent = new Intent();
        clickIntent.setAction("com.teldetra.hixgo.broadcast.notification");
        clickIntent.putExtra("push_data", pushData);
        // The request code is the notification's id, so each notification's tap keeps its own push_data.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // When expanded, the big-text style shows the full text; collapsed, setContentText shows a
        // single line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title);
        bigTextStyle.bigText((text == null) ? "" : text);

        // Auto-cancel removes the notification once it is tapped, and DEFAULT_ALL adds the default
        // sound, vibration and lights.
        return new NotificationCompat.Builder(context)
                .setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                .setContentText((text == null) ? "" : text)
                .setTicker(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                .setWhen(when)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.notification_small)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(bigTextStyle)
                .build();
    }

}
