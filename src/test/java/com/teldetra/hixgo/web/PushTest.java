/*
 * Each test starts the app with startMain(), builds the broadcast Getui would send, and inspects
 * what the app posted through Robolectric's shadow NotificationManager. It then fires a
 * notification's contentIntent and reads which activity that starts. push() and tap() both idle
 * the main looper before returning, so the receiver and any activity start have run by the time
 * the assertions look. The foreground and background cases differ only in the process importance
 * put into the shadow ActivityManager.
 */
package com.teldetra.hixgo.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushConsts;
import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/** J5 a push message becomes a notification; J6 tapping it opens what it links to. J61 analytics. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestSupport {

    /**
     * Shared by all helpers; broadcasts, notifications and started activities are all read through
     * this one application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Getui hands a pass-through message to the app's receiver. */
    private void push(byte[] payload) {
        Intent intent = new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID");
        // GET_MSG_DATA marks the broadcast as a pass-through message, which the receiver reads
        // from the "payload" extra.
        intent.putExtra(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA);
        intent.putExtra("payload", payload);
        intent.putExtra("taskid", "t1");
        intent.putExtra("messageid", "m1");
        app.sendBroadcast(intent);
        // Runs the queued onReceive now; without this the notification list would still be empty
        // at the assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    private Intent tapLatest() throws Exception {
        List<Notification> all = notifications();
        // Takes the last entry of the list, so a test with a single notification gets that one.
        return tap(all.get(all.size() - 1));
    }

    private Intent tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each tap reads only the
        // activity that this tap started, or null.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensItsLinkInTheRunningApp() throws Exception {
        startMain();
        push("{\"title\":\"限时特惠\",\"message\":\"花王纸尿裤直降30元\",\"url\":\"m=pd&pid=5\"}"
                .getBytes(StandardCharsets.UTF_8));
        Notification n = notifications().get(0);
        assertEquals("限时特惠", shadowOf(n).getContentTitle().toString());
        assertEquals("花王纸尿裤直降30元", shadowOf(n).getContentText().toString());
        // A push in a later second shows beside it (a notification's id is its second).
        long second = System.currentTimeMillis() / 1000L;
        // Busy-waits in 20 ms steps until the wall clock enters a new second; at 12.98 s this ends
        // after about one sleep, at 13.0 s.
        while (System.currentTimeMillis() / 1000L == second) {
            Thread.sleep(20);
        }
        push("{\"title\":\"分类\",\"message\":\"奶粉\",\"url\":\"m=pl&ft=vc&va=101\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(2, notifications().size());
        // The notification order is not assumed: whichever entry is not n is the second push.
        assertEquals("101", tap(notifications().get(notifications().indexOf(n) == 0 ? 1 : 0))
                .getStringExtra("category_id"));
        // Each tap opens its own push's link.
        Intent product = tap(n);
        // n still opens its own link after the later push was tapped, which shows each
        // notification keeps its own intent.
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(5, product.getIntExtra("product_id", 0));
    }

    @Test
    public void inTheBackgroundTheTapStartsTheMainScreenWhichOpensTheLink() throws Exception {
        startMain();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        // A cached process makes the app look as if it were in the background, which sends the tap
        // to MainActivity first.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        // The link here starts with "#hgapp&", unlike the first test's bare "m=pd&pid=5".
        push("{\"title\":\"\",\"message\":\"新品上架\",\"url\":\"#hgapp&m=pd&pid=7\"}".getBytes(StandardCharsets.UTF_8));
        // An empty title shows the app's name.
        assertEquals("嗨购", shadowOf(notifications().get(0)).getContentTitle().toString());
        Intent start = tapLatest();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // Creating MainActivity with the tap's intent makes it handle the link; the product screen
        // it starts is read next.
        org.robolectric.Robolectric.buildActivity(MainActivity.class, start).setup();
        Intent product = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(7, product.getIntExtra("product_id", 0));
    }

    @Test
    public void emptyOrBadPayloadsShowNothing() {
        startMain();
        // A null payload, an empty one and non-JSON text must each be dropped without a
        // notification.
        push(null);
        push(new byte[0]);
        push("不是JSON".getBytes(StandardCharsets.UTF_8));
        // A client-id broadcast on the same action is not a message and must not notify either.
        Intent clientId = new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID");
        clientId.putExtra(PushConsts.CMD_ACTION, PushConsts.GET_CLIENTID);
        clientId.putExtra("clientid", "abc");
        app.sendBroadcast(clientId);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void theStartReportsTheChannelToAnalytics() {
        startMain();
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // Scans every entry on the tag; a single matching line anywhere is enough.
            reported |= item.msg.equals("channel=guanwang");
        }
        assertTrue(reported);
    }
}
