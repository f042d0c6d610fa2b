/*
 * Captures the application Context at startup in a static field for code that has none of its own.
 */
package com.teldetra.hixgo;

import android.app.Application;
import android.content.Context;

public class HixgoApplication extends Application {

    private static Context appContext;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
