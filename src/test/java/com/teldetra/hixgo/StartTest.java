/*
 * Checks where the splash leads. A single start ends on the guide, whose start button leads to the
 * main screen. A second startApp in the same test ends on the main screen directly. The second
 * test also checks that the session holds the server's config and a token.
 */
package com.teldetra.hixgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.NavigationActivity;
import com.teldetra.hixgo.app.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1, J2: the splash goes on to the guide on the first run and to the main screen afterwards. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void firstRunShowsTheGuideWhoseStartButtonOpensTheMainScreen() {
        Activity guide = startApp();
        assertTrue(guide instanceof NavigationActivity);
        guide.findViewById(R.id.navigation_start).performClick();
        // follow returns the activity the guide's tap started.
        assertTrue(follow(guide) instanceof MainActivity);
    }

    @Test
    public void laterLaunchShowsTheMainScreenWithTheServersConfig() {
        // This first launch is thrown away; it only uses up the first run so that the next launch
        // is a later one.
        startApp();
        Activity second = startApp();
        assertTrue(second instanceof MainActivity);
        // The seed config's search words reach the session and the home search box.
        assertEquals("奶粉", UserSession.getInstance().getConfig().searchWords);
        assertEquals("奶粉", ((EditText) second.findViewById(R.id.search_box)).getHint().toString());
        // Any non-empty token passes; its value is not checked.
        assertTrue(UserSession.getInstance().getToken().length() > 0);
    }
}
