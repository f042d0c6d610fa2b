/*
 * Tests the coupon screen opened from the Me tab. openCoupons reaches it through the main screen,
 * tab reads the coupon names a list shows once it holds an exact number of rows, and redeem drives
 * the code screen until it either closes or shows a toast. One test redeems several codes and
 * places an order through the server directly, then reopens the screen to check which tab each
 * coupon has moved to.
 */
package com.teldetra.hixgo.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.CashCouponActivity;
import com.teldetra.hixgo.activities.CouPonActivity;
import com.teldetra.hixgo.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.teldetra.hixgo.web.Browser.serve;

/** J53, J54: my coupons in three tabs, and redeeming a code. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends AppTestSupport {

    /**
     * Null until the first openCoupons call. JUnit makes a new instance for each test, so each
     * test starts and logs in to the main screen once.
     */
    private MainActivity main;

    /** Redeem codes are used up: each test starts from the seed. */
    @Before
    public void freshServer() throws java.io.IOException {
        startServer();
    }

    private Activity openCoupons() {
        // Only the first call starts the app and logs in. Later calls reuse the same main screen
        // and only tap the coupon entry again, so a reopened screen reloads its lists from the
        // server.
        if (main == null) {
            main = startMain();
            logIn();
            main.findViewById(R.id.main_tab_me).performClick();
            // The coupon entry is part of the Me tab, which may not be inflated at the moment of
            // the click, so the test waits for the entry to exist before tapping it.
            waitUntil(() -> main.findViewById(R.id.coupon) != null);
        }
        main.findViewById(R.id.coupon).performClick();
        Activity coupons = follow(main);
        assertTrue(coupons instanceof CouPonActivity);
        return coupons;
    }

    /** The names shown in a tab's list, once it has loaded. */
    private static List<String> tab(Activity coupons, int list, int rows) {
        ListView view = coupons.findViewById(list);
        // The wait needs the exact count, not just a loaded adapter. A list still at its old size
        // keeps the test waiting, so callers pass the size they expect after a change.
        waitUntil(() -> view.getAdapter() != null && view.getAdapter().getCount() == rows);
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < rows; i++) {
            // Each row is built fresh with no recycled view, so this works even for rows that are
            // not laid out on screen.
            List<String> texts = visibleTexts(view.getAdapter().getView(i, null, view));
            // The name is the text right after the "优惠券" label. If the label is missing, indexOf
            // gives -1 and get(0) returns the row's first text instead.
            names.add(texts.get(texts.indexOf("优惠券") + 1));
        }
        return names;
    }

    private Activity redeem(Activity coupons, String code) {
        // Without the reset, an earlier failure toast would satisfy the wait below at once, and
        // the assertions would then read a stale message.
        ShadowToast.reset();
        coupons.findViewById(R.id.btn_cash_coupon).performClick();
        Activity redeem = follow(coupons);
        assertTrue(redeem instanceof CashCouponActivity);
        ((EditText) redeem.findViewById(R.id.code_edittext)).setText(code);
        redeem.findViewById(R.id.exchange_button).performClick();
        // A valid code closes the screen. A rejected code keeps it open and shows a toast. The
        // wait accepts either outcome.
        waitUntil(() -> redeem.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return redeem;
    }

    @Test
    public void myCouponsListsTheUsableCoupons() {
        Activity coupons = openCoupons();
        // The usable list holds the two seed coupons. The second tab has nothing in it, so only
        // its empty-state text is checked.
        assertEquals(Arrays.asList("满99减10", "新人专享券"), tab(coupons, R.id.coupon_list2_view, 2));
        coupons.findViewById(R.id.tv_second_tab).performClick();
        assertTrue(visibleTexts(coupons.getWindow().getDecorView()).contains("暂无已使用优惠券"));
    }

    @Test
    public void aRedeemedCodeJoinsTheUsableTab() {
        Activity coupons = openCoupons();
        // The first load is awaited before redeeming, so the later count of 3 comes from the
        // redeem and not from the initial load.
        tab(coupons, R.id.coupon_list2_view, 2);
        assertTrue(redeem(coupons, "hixgo30").isFinishing());
        // The new coupon is listed first, ahead of the two seed coupons.
        assertEquals(Arrays.asList("满199减30", "满99减10", "新人专享券"), tab(coupons, R.id.coupon_list2_view, 3));
    }

    @Test
    public void codesAreCheckedAndEachCouponSitsInTheTabOfItsState() {
        Activity coupons = openCoupons();
        // An empty code and an unknown code get the same toast, and the screen stays open for
        // another try.
        Activity redeem = redeem(coupons, "");
        assertEquals("兑换码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(redeem.isFinishing());
        assertFalse(redeem(coupons, "NOSUCH").isFinishing());
        assertEquals("兑换码不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(redeem(coupons, "HIXGO10").isFinishing());
        // A code that has already been redeemed is refused with a different toast from an unknown
        // code.
        assertFalse(redeem(coupons, "HIXGO10").isFinishing());
        assertEquals("兑换码已使用", ShadowToast.getTextOfLatestToast());
        assertTrue(redeem(coupons, "HIXGOOLD").isFinishing());

        // An order that takes the welcome coupon uses it up.
        serve("cart/add?productId=1&count=1");
        JsonObject address = new JsonParser().parse(serve("address/list")).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        String welcome = null;
        // This finds the welcome coupon's id by its name in the type=2 list. If no entry matches,
        // welcome stays null and the text "null" goes into the order request.
        for (com.google.gson.JsonElement c : new JsonParser().parse(serve("coupon/list?type=2")).getAsJsonObject()
                .getAsJsonArray("data")) {
            if (c.getAsJsonObject().get("couponName").getAsString().equals("新人专享券")) {
                welcome = c.getAsJsonObject().get("couponId").getAsString();
            }
        }
        serve("order/create?payType=1&productIds=1&couponId=" + welcome + "&addressId="
                + address.get("id").getAsString());

        // This builds a new coupon screen on the same main screen, so all its lists are loaded
        // again after the order.
        Activity again = openCoupons();
        // The welcome coupon has left the usable list. One of the two redeemed codes added the
        // second "满99减10".
        assertEquals(Arrays.asList("满99减10", "满99减10"), tab(again, R.id.coupon_list2_view, 2));
        assertEquals(Arrays.asList("新人专享券"), tab(again, R.id.coupon_list, 1));
        // The history list is read only after its tab has been tapped.
        again.findViewById(R.id.tv_third_tab).performClick();
        assertEquals(Arrays.asList("周年庆5元券"), tab(again, R.id.coupon_history_list_view, 1));
    }
}
