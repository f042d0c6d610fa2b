package com.teldetra.hixgo.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.b.bl;
import android.support.v4.b.bm;
import android.text.TextUtils;

import com.teldetra.hixgo.R;

public class NotificationHelper {

    public static void show(Context context, String title, String text, String data) {
        // The id is the current time in seconds: two notifications within one second share an id
        // and the later replaces the earlier.
        int id = (int) (System.currentTimeMillis() / 1000L);

        Notification notification = buildNotification(context, title, text, data);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(id, notification);

    }

    private static Notification buildNotification(Context context, String title, String text, String pushData) {
        long when = System.currentTimeMillis();

        Intent clickIntent = new Intent();
        clickIntent.setAction("com.teldetra.hixgo.broadcast.notification");
        clickIntent.putExtra("push_data", pushData);
        // Every notification shares request code 100 and one action, so FLAG_UPDATE_CURRENT
        // rewrites the single PendingIntent. Tapping any of them broadcasts the latest push_data.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 100, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        bl bigTextStyle = new bl();
        // An empty title falls back to app_name and a null text becomes "", both in the expanded
        // and the collapsed view.
        bigTextStyle.a(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title);
        bigTextStyle.b((text == null) ? "" : text);

        return new bm(context)
                .a(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                .b((text == null) ? "" : text)
                .c(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                .a(when)
                .a(contentIntent)
                .a(R.drawable.notification_small)
                .a(true)
                .b(Notification.DEFAULT_ALL)
                .a(bigTextStyle)
                .a();
    }

}
