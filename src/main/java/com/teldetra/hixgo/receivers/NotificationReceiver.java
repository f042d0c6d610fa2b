/*
 * Handles a notification tap by forwarding the push_data extra. If the app is in the foreground,
 * the extra is routed through DeepLinkHandler at once. Otherwise MainActivity is started with the
 * same extra attached.
 */
package com.teldetra.hixgo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.util.AppState;
import com.teldetra.hixgo.util.DeepLinkHandler;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppState.isForeground(context)) {
            DeepLinkHandler.route(context, intent.getStringExtra("push_data"));
        } else {
            Intent startupIntent = new Intent();
            startupIntent.setClass(context, MainActivity.class);
            // NEW_TASK is required because the activity is started from a receiver context rather
            // than from an activity.
            startupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TOP removes any activities above an existing MainActivity in the task instead
            // of stacking a new copy.
            startupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startupIntent.putExtra("push_data", intent.getStringExtra("push_data"));
            context.startActivity(startupIntent);
        }
    }
}
