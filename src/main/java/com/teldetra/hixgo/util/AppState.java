/*
 * Decides whether the app is in the foreground by scanning the running-process list that
 * ActivityManager reports.
 */
package com.teldetra.hixgo.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppState {

    /**
     * True when one of the app's processes is in the foreground.
     */
    public static boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process whose name equals the package name can match, so a process running
            // under any other name never counts as foreground here.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
