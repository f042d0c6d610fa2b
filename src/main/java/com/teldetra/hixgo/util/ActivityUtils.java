/*
 * One static check that tells whether a context still belongs to a live Activity.
 */
package com.teldetra.hixgo.util;

import android.app.Activity;
import android.content.Context;

public class ActivityUtils {

    /**
     * True when the context is an Activity that is finishing or already destroyed.
     */
    public static boolean isDestroyed(Context context) {
        // Application and service contexts are never reported as destroyed; they return false
        // here.
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return activity.isFinishing() || activity.isDestroyed();
    }
}
