package com.e.a;

/**
 * Stand-in for the analytics SDK's configuration class, under the shrunk name the app writes
 * (com.e.a.a_2; no registry serves it). Only the member the app calls: a(String) sets the channel.
 * It sends nothing anywhere.
 */
public class a_2 {

    private a_2() {
    }

    /** Sets the channel name reported with the statistics (only logged). */
    public static void a(String channel) {
        android.util.Log.d("Analytics", "channel=" + channel);
    }
}
