/*
 * Tests what the main screen does on opening. A published update makes it start the update screen
 * with the update's text and a download address on the test server. A second main screen, built
 * from an intent carrying push_data, starts a keyword search. That search screen is then built
 * from the started intent, and its results are checked.
 */
package com.teldetra.hixgo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.AppUpdateActivity;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** J4: what the main screen does with the extras its openers put (a published update, a push). */
@RunWith(RobolectricTestRunner.class)
public class MainOpeningTest extends AppTestSupport {

    @Test
    public void anUpdateInTheConfigAndAPushedLinkAreFollowedOnOpening() {
        // The update is published before startMain, so the configuration the main screen loads
        // already includes it.
        ShopServer.publishUpdate("修复问题", false);
        MainActivity main = startMain();
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(AppUpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("修复问题", update.getStringExtra("app_update_content"));
        assertTrue(update.getStringExtra("app_update_url").startsWith("http://127.0.0.1:" + PORT + "/"));

        // A tapped notification (app in the background) opens the main screen with the pushed
        // link, here a keyword search, which is followed.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        push.putExtra("push_data", "m=pl&ft=kw&va=花王");
        // This is a second, separate main screen. Its started intent is read from the application,
        // not from the first activity.
        Robolectric.buildActivity(MainActivity.class, push).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric does not build a started activity on its own, so the test builds the search
        // screen from the captured intent.
        Activity results = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        ListView list = (ListView) results.findViewById(R.id.list_view);
        // The wait is for more than one item, because the list holds one extra item even before
        // any result arrives.
        waitUntil(() -> list.getCount() > 1);
        // The count is four matching products plus the one extra item.
        assertEquals(4 + 1, list.getCount());
        assertEquals("花王", ((EditText) results.findViewById(R.id.et_search)).getText().toString());
    }
}
