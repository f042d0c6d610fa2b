package com.teldetra.hixgo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.HixgoApplication;
import com.teldetra.hixgo.activities.AppUpdateActivity;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.ProductDetailActivity;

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
        ShopServer.publishUpdate("修复问题", false);
        MainActivity main = startMain();
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(AppUpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("修复问题", update.getStringExtra("app_update_content"));
        assertTrue(update.getStringExtra("app_update_url").startsWith("http://127.0.0.1:" + PORT + "/"));

        // A tapped notification (app in the background) opens the main screen with the pushed link.
        Intent push = new Intent(HixgoApplication.getAppContext(), MainActivity.class);
        push.putExtra("push_data", "m=pd&pid=5");
        Robolectric.buildActivity(MainActivity.class, push).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("product_id", 0));
    }
}
