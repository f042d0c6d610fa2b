/*
 * Tests the Me page: the login header and coupon count, the order badges, entries that require
 * login, the customer service call, the points and invite web pages, and sharing from the about
 * screen. Each test starts the main screen and uses the MeSupport helpers. Where a test needs
 * server state, such as orders or a stopped server, it sets that state up before the Me tab loads.
 * The points and invite entries depend on the configuration the main screen loads when it starts.
 */
package com.teldetra.hixgo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.CouPonActivity;
import com.teldetra.hixgo.activities.LoginActivity;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.OrderList;
import com.teldetra.hixgo.activities.ShareActivity;
import com.teldetra.hixgo.activities.ShoppingAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.Arrays;

import shopserver.ShopServer;

/** J44 the Me page, J48 customer service, J49 points and invite pages, J50 about and sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends MeSupport {

    /**
     * The root of the test server. Every page address the app builds is checked against it.
     */
    private static final String BASE = "http://127.0.0.1:" + PORT + "/";

    @Test
    public void meTabOffersLoginAndShowsTheProfileAndCouponCountOnceLoggedIn() {
        MainActivity main = startMain();
        // The user is not logged in yet, so the logged-out header is the one awaited.
        View me = openMeTab(main, false);
        assertTrue(visibleTexts(me).contains("登录"));

        Activity login = open(main, R.id.login);
        ((EditText) login.findViewById(R.id.login_account)).setText(SEED_PHONE);
        ((EditText) login.findViewById(R.id.login_password)).setText(SEED_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        // The login screen finishes on success. back then gives its result to the main screen,
        // after which the header is expected to show the profile.
        waitUntil(login::isFinishing);
        back(main, login);

        waitUntil(() -> visibleTexts(me).containsAll(Arrays.asList("小海", "2张优惠券")));
        assertFalse(visibleTexts(me).contains("登录"));
    }

    @Test
    public void orderBadgesCountUnpaidAndShippedOrdersAndHideEmptyOnes() {
        MainActivity main = startMain();
        logIn();
        String addressId = api("address/list").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // Each order needs the product in the cart first. Both orders start unpaid.
        for (int i = 0; i < 2; i++) {
            api("cart/add?productId=1&count=1");
            api("order/create?payType=1&productIds=1&couponId=0&addressId=" + addressId);
        }
        // The last order is moved to status 3, so the two orders split into one unpaid (pay badge
        // "1") and one shown by the receive badge ("1"). With no order waiting to ship, that badge
        // is hidden.
        ShopServer.setOrderStatus(ShopServer.lastOrderNumber(), 3);

        openMeTab(main, true);
        Button waitPay = (Button) main.findViewById(R.id.wait_pay_badge);
        waitUntil(() -> waitPay.getVisibility() == View.VISIBLE);
        assertEquals("1", waitPay.getText().toString());
        assertEquals("1", ((Button) main.findViewById(R.id.wait_receive_badge)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.wait_receive_badge).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.wait_send_badge).getVisibility());
    }

    @Test
    public void gatedEntriesAskForLoginUntilLoggedInThenOpenTheirScreens() {
        MainActivity main = startMain();
        openMeTab(main, false);
        // Each entry starts the login screen while logged out. getNextStartedActivity removes the
        // intent it returns, so each check sees only the start caused by the latest tap.
        for (int entry : new int[]{R.id.coupon, R.id.shopping_address, R.id.wait_pay_layout, R.id.button_settings}) {
            main.findViewById(entry).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // After logIn, the same views open their own screens without the tab being reopened.
        logIn();
        main.findViewById(R.id.coupon).performClick();
        assertEquals(CouPonActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.shopping_address).performClick();
        assertEquals(ShoppingAddress.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.wait_pay_layout).performClick();
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderList.class.getName(), orders.getComponent().getClassName());
        // The wait-pay entry passes curritem 1. A missing extra would read as 0 and fail this
        // check.
        assertEquals(1, orders.getIntExtra("curritem", 0));
    }

    @Test
    public void customerServiceDialogCallsTheConfiguredNumber() {
        MainActivity main = startMain();
        logIn();
        openMeTab(main, true);
        main.findViewById(R.id.customer_service).performClick();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("联系客服:400-800-8888", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The call can start after a delay. peek waits for the intent without removing it, and get
        // then takes it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-8888", call.getDataString());
    }

    @Test
    public void pointsPageOpensItsDetailAfterTheServersCheckAndInviteOpensTheInvitePage() throws Exception {
        MainActivity main = startMain();
        logIn();
        openMeTab(main, true);
        Activity points = open(main, R.id.user_integral);
        WebView web = (WebView) points.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(BASE + "page/integral?userToken="));

        // The page's script hands its myIntegral meta to the bridge, which shows the detail button.
        Object bridge = shadowOf(web).getJavascriptInterface("local_obj");
        Method getMeta = bridge.getClass().getMethod("getMeta", String.class, String.class);
        getMeta.setAccessible(true);
        // Calling getMeta with the myIntegral meta does what the page's script would do, and makes
        // the detail button appear.
        getMeta.invoke(bridge, "myIntegral", "500");
        waitUntil(() -> points.findViewById(R.id.btn_comment).getVisibility() == View.VISIBLE);
        points.findViewById(R.id.btn_comment).performClick();
        // The detail page loads in the same WebView, under a longer address.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith(BASE + "page/integral/detail?userToken="));

        Activity invite = open(main, R.id.invite);
        assertTrue(shadowOf((WebView) invite.findViewById(R.id.webview)).getLastLoadedUrl()
                .startsWith(BASE + "page/invite?userToken="));
    }

    /** The server was out of reach at the start, so no config came: points and invite do nothing. */
    @Test
    public void withoutTheConfigPointsAndInviteDoNothing() throws Exception {
        // The server is stopped while the main screen starts, so no configuration arrives. It is
        // restarted so that logIn and the Me tab can still reach it.
        server.stop();
        MainActivity main = startMain();
        startServer();
        logIn();
        openMeTab(main, true);
        main.findViewById(R.id.user_integral).performClick();
        main.findViewById(R.id.invite).performClick();
        // Null means neither tap started any screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aboutScreenSharesTheAppFromItsButtonAndTitleBar() {
        MainActivity main = startMain();
        openMeTab(main, false);
        Activity about = open(main, R.id.about_app);
        assertTrue(visibleTexts(about.getWindow().getDecorView()).contains("Android v1.1.6"));

        about.findViewById(R.id.share_btn).performClick();
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share button and the title bar's right view both start sharing with the same
        // page/app address.
        assertEquals(BASE + "page/app", share.getStringExtra("share_url"));
        about.findViewById(R.id.title_right).performClick();
        assertEquals(BASE + "page/app", shadowOf(about).getNextStartedActivity().getStringExtra("share_url"));
    }
}
