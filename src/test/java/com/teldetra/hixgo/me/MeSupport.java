/*
 * Static helpers shared by the Me-page tests. openMeTab shows the Me tab and waits for the header
 * that matches the login state. open taps a view and returns the screen the tap started. back
 * delivers that screen's result to its host once it has finished, so it is called after open and
 * after the opened screen is done. fetch downloads a body from the test server, so uploads can be
 * compared byte for byte.
 */
package com.teldetra.hixgo.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Steps the Me-page tests share: the Me tab, opening a screen from a tap, and coming back from it. */
abstract class MeSupport extends AppTestSupport {

    /** Shows the Me tab and waits until its profile load has chosen the logged-in or logged-out header. */
    static View openMeTab(MainActivity main, boolean loggedIn) {
        main.findViewById(R.id.main_tab_me).performClick();
        View me = main.findViewById(R.id.main_content);
        // Before the profile load, the header view may not exist yet, so the wait checks for null
        // before checking visibility.
        waitUntil(() -> main.findViewById(loggedIn ? R.id.logged_in : R.id.logged_out) != null
                && main.findViewById(loggedIn ? R.id.logged_in : R.id.logged_out).getVisibility() == View.VISIBLE);
        return me;
    }

    /** Taps the view and builds the screen the tap opened. */
    static Activity open(Activity host, int viewId) {
        host.findViewById(viewId).performClick();
        return follow(host);
    }

    /** Hands a closed screen's result back to the screen that opened it for a result. */
    static void back(Activity host, Activity closed) {
        // The closed screen's own intent is given as the request, together with its result code
        // and data, so the host receives the answer to the request it made.
        shadowOf(host).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(),
                shadowOf(closed).getResultIntent());
        // Result handling is posted to the main looper, so the looper is idled to let the host
        // react before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The body the replacement server serves at the address. */
    static byte[] fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream. The loop stops at any count that is not
            // positive.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // An I/O failure becomes an assertion failure, so the test fails and keeps the cause.
            throw new AssertionError(e);
        }
    }
}
