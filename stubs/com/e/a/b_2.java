package com.e.a;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's page-statistics agent, under the shrunk name the app writes
 * (com.e.a.b_2; no registry serves it). Only the members the app calls from Activity.onPause and
 * Activity.onResume. It records nothing and opens no connection.
 */
public class b_2 {

    private b_2() {
    }

    /** Called from Activity.onPause. */
    public static void a(Context context) {
    }

    /** Called from Activity.onResume. */
    public static void b(Context context) {
    }
}
