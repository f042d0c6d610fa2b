/*
 * Runs the payment flows, both at checkout and from the order list, against a fresh ShopServer.
 * The static setTestPays switches on PayTask and IWXAPI decide the answer: off, the default and
 * reset after each test, makes payments come back cancelled, and on makes them succeed. checkout
 * fills the cart and opens the checkout screen, and unpaidOrder, openPayGate and openOrders build
 * on it to reach the pay gate. ShopServer.ageOrder moves an order back in time to test the
 * thirty-minute window. The view helpers at the end search the visible text and advance
 * Robolectric's main looper, because answers arrive on later looper turns or from other threads.
 */
package com.teldetra.hixgo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.OrderDetailActivity;
import com.teldetra.hixgo.activities.PayGateActivity;
import com.teldetra.hixgo.activities.ShareActivity;
import com.teldetra.hixgo.activities.SupplementIDCardActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

/** J23-J29: paying an order, the result, paying again, and the customs ID after payment. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends AppTestSupport {

    /** A bonded product: with the seed coupon its order costs ￥59 (59 + 10 postage - 10). */
    static final String PRODUCT = "9";

    /**
     * Set anew before every test; all the step helpers start from this main screen.
     */
    MainActivity main;

    @Before
    public void freshShop() throws IOException {
        // The server must be up before startMain and logIn call it.
        startServer();
        main = startMain();
        logIn();
    }

    @After
    public void billingBackToUnpaid() {
        // The switches are static, so they are reset here; otherwise a test that turns payment on
        // would make the next test's payments succeed instead of cancelling.
        PayTask.setTestPays(false);
        IWXAPI.setTestPays(false);
    }

    @Test
    public void alipayAtCheckoutPaysTheOrderAndShowsTheSuccessPage() {
        Activity pay = checkout();
        assertShows(pay, "支付宝");
        PayTask.setTestPays(true);
        // One tap creates the order and pays it, and the result is shown on the same activity.
        pay.findViewById(R.id.submit_order).performClick();
        waitUntil(() -> texts(pay).contains("付款成功, 打包发货中"));
        // Status 2 is paid, the state the order tests label 待发货.
        assertEquals(2, ShopServer.orderStatus(ShopServer.lastOrderNumber()));
        // The points earned equal the ￥59 paid.
        assertShows(pay, "付款成功, 打包发货中, 支付宝, 支付金额：, ￥59, 获得积分：, 59, 查看订单, 分享");
    }

    @Test
    public void wechatPayAtCheckoutAnswersThroughTheWechatEntryScreen() {
        Activity pay = checkout();
        // Position 1 of the pay-method list is WeChat Pay and position 0 is Alipay, as the text
        // checks confirm.
        chooseAtCheckout(pay, 1);
        assertShows(pay, "支付方式, 微信支付");
        IWXAPI.setTestPays(true);
        pay.findViewById(R.id.submit_order).performClick();
        // The WeChat answer arrives by starting WXPayEntryActivity, which reports back and
        // finishes at once.
        Activity entry = followWhenStarted(pay);
        assertTrue(entry instanceof WXPayEntryActivity);
        assertTrue(entry.isFinishing());
        waitUntil(() -> texts(pay).contains("付款成功, 打包发货中"));
        assertShows(pay, "付款成功, 打包发货中, 微信支付, 支付金额：, ￥59");
        assertEquals(2, ShopServer.orderStatus(ShopServer.lastOrderNumber()));
    }

    /** Both providers answer cancelled by default: the order stays unpaid and the time left shows. */
    @Test
    public void aCancelledPaymentLeavesTheOrderUnpaidAndShowsTheTimeLeft() {
        Activity pay = checkout();
        pay.findViewById(R.id.submit_order).performClick();
        // The countdown view appears only after the cancelled answer has come back.
        waitUntil(() -> pay.findViewById(R.id.pay_countdown) != null);
        String number = ShopServer.lastOrderNumber();
        assertEquals(1, ShopServer.orderStatus(number));
        // Thirty minutes to pay, counted from when the order was made.
        assertTrue(texts(pay).matches(".*订单未支付, 请在(29|30)分内完成支付, ￥59, 支付宝, ✓, 微信支付, 立即支付.*"));
        assertEquals("￥59", ((TextView) pay.findViewById(R.id.pay_amount)).getText().toString());
        // WeChat cancelled too: its entry screen reports back and the countdown comes again.
        RecyclerView types = pay.findViewById(R.id.pay_countdown_methods);
        // Switches the countdown's pay type to WeChat; the idle lets the list redraw so that the
        // tick moves.
        types.getChildAt(1).performClick();
        idle(100);
        pay.findViewById(R.id.pay_countdown_button).performClick();
        // The entry screen has to be built so that its cancelled answer reaches the pay screen.
        followWhenStarted(pay);
        // The tick now follows 微信支付, and the countdown is back after the second cancellation.
        waitUntil(() -> texts(pay).contains("支付宝, 微信支付, ✓, 立即支付"));
        assertEquals(1, ShopServer.orderStatus(number));
        pay.findViewById(R.id.close_button).performClick();
        // close_button finishes the pay screen and leaves the order unpaid.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheOrderList() {
        String number = unpaidOrder();
        Activity gate = openPayGate();
        assertShows(gate, "支付金额, ￥59, 支付宝, 微信支付");
        // The gate starts paying as soon as a pay type is tapped, with no separate submit. Row 0
        // is Alipay.
        PayTask.setTestPays(true);
        ((RecyclerView) gate.findViewById(R.id.pay_type_list)).getChildAt(0).performClick();
        waitUntil(() -> texts(gate).contains("付款成功, 打包发货中, 支付宝, 支付金额：, ￥59"));
        assertEquals(2, ShopServer.orderStatus(number));
    }

    /** J27: paying again from the countdown, with the pay type switched to WeChat. */
    @Test
    public void theCountdownPaysAgainWithTheChosenPayType() {
        Activity pay = checkout();
        pay.findViewById(R.id.submit_order).performClick();
        waitUntil(() -> pay.findViewById(R.id.pay_countdown) != null);
        RecyclerView types = pay.findViewById(R.id.pay_countdown_methods);
        types.getChildAt(1).performClick();
        // Lets the adapter redraw the tick before it is checked.
        idle(100);
        assertShows(pay, "支付宝, 微信支付, ✓");
        IWXAPI.setTestPays(true);
        pay.findViewById(R.id.pay_countdown_button).performClick();
        followWhenStarted(pay);
        waitUntil(() -> texts(pay).contains("付款成功, 打包发货中, 微信支付, 支付金额：, ￥59"));
        assertEquals(2, ShopServer.orderStatus(ShopServer.lastOrderNumber()));
    }

    /** The gate counts from the server's time left; once that has run out the order cannot be paid. */
    @Test
    public void theTimeLeftComesFromTheServerAndAnExpiredOrderCannotBePaid() {
        String number = unpaidOrder();
        // Twenty of the thirty minutes are used up, so just under ten remain, which the gate shows
        // as 9 minutes.
        ShopServer.ageOrder(number, 20 * 60);
        Activity gate = openPayGate();
        ((RecyclerView) gate.findViewById(R.id.pay_type_list)).getChildAt(0).performClick();
        waitUntil(() -> gate.findViewById(R.id.pay_countdown) != null);
        assertShows(gate, "订单未支付, 请在9分内完成支付, ￥59");
        // Ten more minutes pass the thirty-minute limit, so the server closes the order while the
        // gate still shows 9 minutes.
        ShopServer.ageOrder(number, 10 * 60);
        PayTask.setTestPays(true);
        gate.findViewById(R.id.pay_countdown_button).performClick();
        waitUntil(() -> ShadowToast.showedToast("订单已关闭"));
        // Gives any payment answer time to appear, so the checks for what must not happen are
        // meaningful.
        idleAwhile();
        // Status 5 is the closed state, as in the order tests.
        assertEquals(5, ShopServer.orderStatus(number));
        assertFalse(texts(gate).contains("付款成功"));
        // The refusal starts no payment: the countdown stays as it was.
        assertShows(gate, "请在9分内完成支付");
    }

    /** A pay type tapped once the order has closed starts no payment: the gate keeps its list. */
    @Test
    public void aPayTypeTappedAfterTheOrderClosedStartsNoPayment() {
        String number = unpaidOrder();
        Activity gate = openPayGate();
        // Aging the order only after the gate has loaded means the gate still lists pay types
        // while the server already treats the order as closed.
        ShopServer.ageOrder(number, 30 * 60);
        ((RecyclerView) gate.findViewById(R.id.pay_type_list)).getChildAt(0).performClick();
        waitUntil(() -> ShadowToast.showedToast("订单已关闭"));
        idleAwhile();
        // No countdown view means no payment attempt was made or shown.
        assertEquals(null, gate.findViewById(R.id.pay_countdown));
        assertShows(gate, "支付金额, ￥59, 支付宝, 微信支付");
    }

    /** J28: a paid order that needs the customs ID: the form, then the status page, share and detail. */
    @Test
    public void theCustomsIdAfterPaymentLeadsToTheStatusPage() {
        // Adds an address without an ID number, which makes the paid order ask for the customs ID.
        addAddressWithoutId("李四");
        Activity pay = checkout();
        PayTask.setTestPays(true);
        pay.findViewById(R.id.submit_order).performClick();
        waitUntil(() -> pay.findViewById(R.id.passport_number) != null);
        // The field with id password holds the ID holder's name, prefilled from the address.
        assertEquals("李四", ((TextView) pay.findViewById(R.id.password)).getText().toString());
        ((TextView) pay.findViewById(R.id.passport_number)).setText("310104199202023456");
        // Submits an 18-character ID. isAuth then reads 0, while an order still waiting for its ID
        // reads 1, as the next test shows.
        pay.findViewById(R.id.submit).performClick();
        waitUntil(() -> texts(pay).contains("保存成功, 打包发货中"));
        assertEquals(0, orderStatus(ShopServer.lastOrderNumber()).data.isAuth);

        pay.findViewById(R.id.share).performClick();
        Intent share = shadowOf(pay).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("我在Hixgo买了Swisse 维生素C泡腾片 60片", share.getStringExtra("share_title"));
        pay.findViewById(R.id.orderDetail).performClick();
        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ShopServer.lastOrderNumber(), detail.getStringExtra("order_id"));
        // Opening the order detail also finishes the pay screen.
        assertTrue(pay.isFinishing());
    }

    /** J29: the ID skipped after payment is given from the order list; a blank or malformed ID is not saved. */
    @Test
    public void anIdCardIsSupplementedFromTheOrderList() {
        addAddressWithoutId("王五");
        Activity pay = checkout();
        PayTask.setTestPays(true);
        pay.findViewById(R.id.submit_order).performClick();
        waitUntil(() -> pay.findViewById(R.id.passport_number) != null);
        String number = ShopServer.lastOrderNumber();
        // Leaves the ID form, so the paid order stays without an ID.
        pay.onBackPressed();

        // Paid orders are listed under this tab, and a row whose ID is missing offers 补充身份证.
        Activity list = openOrders(R.id.wait_send_layout, "补充身份证");
        tap(list, "补充身份证");
        Activity form = follow(list);
        assertTrue(form instanceof SupplementIDCardActivity);
        assertShows(form, "身份证认证！, 根据海关要求");
        assertEquals("王五", ((TextView) form.findViewById(R.id.password)).getText().toString());

        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.submit).performClick();
        idle(500);
        // A blank ID shows no toast at all, so the toast count stays the same.
        assertEquals(toasts, ShadowToast.shownToastCount());
        ((TextView) form.findViewById(R.id.passport_number)).setText("31010419920202");
        // A 14-digit number is rejected with a toast, and the server still reports isAuth 1.
        form.findViewById(R.id.submit).performClick();
        waitUntil(() -> ShadowToast.showedToast("请填写正确的身份证号码"));
        assertEquals(1, orderStatus(number).data.isAuth);

        ((TextView) form.findViewById(R.id.passport_number)).setText("310104199202023456");
        form.findViewById(R.id.submit).performClick();
        waitUntil(() -> texts(form).contains("保存成功, 打包发货中, 支付金额：, ￥59"));
        // On success the form turns into the status page in place, so the activity stays open.
        assertFalse(form.isFinishing());
        assertEquals(0, orderStatus(number).data.isAuth);
    }

    // ------------------------------------------------------------------ steps

    /** Puts the product in the cart and taps 结算 on the cart tab: the checkout, loaded. */
    Activity checkout() {
        // await lets the cart change reach the server before the cart tab loads.
        await(ApiClient.getInstance().getService().addCart(PRODUCT, 1));
        main.findViewById(R.id.main_tab_cart).performClick();
        // The cart's checkout button exists only once the tab has loaded.
        waitUntil(() -> main.findViewById(R.id.buyCartBuy) != null);
        main.findViewById(R.id.buyCartBuy).performClick();
        Activity pay = follow(main);
        // Waiting for the payable total confirms that the order preview, with postage and coupon,
        // has loaded.
        waitUntil(() -> texts(pay).contains("实付款：, ￥59"));
        return pay;
    }

    /** Opens the checkout's pay-method row and picks the pay type at the position. */
    static void chooseAtCheckout(Activity pay, int position) {
        ((ViewGroup) pay.findViewById(R.id.innerContainer)).getChildAt(1).performClick();
        // Gives the chooser time to open; the wait below then needs the row at the position to be
        // laid out.
        idle(300);
        waitUntil(() -> pay.findViewById(R.id.pay_method_list) != null
                && ((RecyclerView) pay.findViewById(R.id.pay_method_list)).getChildCount() > position);
        ((RecyclerView) pay.findViewById(R.id.pay_method_list)).getChildAt(position).performClick();
        // Lets the choice take effect before the caller checks the text.
        idle(300);
    }

    /** An order made at checkout whose payment was cancelled; the countdown is closed. */
    String unpaidOrder() {
        Activity pay = checkout();
        pay.findViewById(R.id.submit_order).performClick();
        // With payments off the answer is a cancellation, so the countdown appears, and closing it
        // leaves the order unpaid.
        waitUntil(() -> pay.findViewById(R.id.pay_countdown) != null);
        pay.findViewById(R.id.close_button).performClick();
        return ShopServer.lastOrderNumber();
    }

    /** Me, 待付款, then 去支付 on the newest order. */
    Activity openPayGate() {
        // Waiting for 去支付 makes sure the unpaid row is loaded; tap picks the first match, which is
        // the newest order.
        Activity list = openOrders(R.id.wait_pay_layout, "去支付");
        tap(list, "去支付");
        Activity gate = follow(list);
        assertTrue(gate instanceof PayGateActivity);
        // Both pay types, Alipay and WeChat, must be laid out, because the tests tap them by
        // position.
        waitUntil(() -> ((RecyclerView) gate.findViewById(R.id.pay_type_list)).getChildCount() == 2);
        return gate;
    }

    Activity openOrders(int tab, String showing) {
        main.findViewById(R.id.main_tab_me).performClick();
        waitUntil(() -> main.findViewById(tab) != null);
        main.findViewById(tab).performClick();
        Activity list = follow(main);
        // The showing text proves that the row the caller needs has loaded.
        waitUntil(() -> texts(list).contains(showing));
        return list;
    }

    static void addAddressWithoutId(String name) {
        // Checkout then uses this address, as the tests see its name prefilled on the ID form.
        await(ApiClient.getInstance().getService().addAddress(name, "", "13900139000", "310000", "310100",
                "310104", 1, "徐汇路2号"));
    }

    static com.teldetra.hixgo.models.OrderStatus orderStatus(String number) {
        // Reads the order record directly from the API, bypassing the UI; the customs-ID tests
        // check its isAuth.
        return await(ApiClient.getInstance().getService().getOrderStatus(number));
    }

    /** The WeChat stand-in answers by starting its entry screen: builds it once started. */
    static Activity followWhenStarted(Activity from) {
        // The activity is started on a later looper turn, so this waits until a started intent is
        // pending before follow builds it.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Clicks the first shown view under the activity whose text is exactly text (the first row's). */
    static void tap(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) {
            // The message lists the visible texts, which shows what the screen held instead.
            throw new AssertionError("nothing shows " + text + " in " + texts(activity));
        }
        found.performClick();
    }

    private static View find(View view, String text) {
        // A hidden view and everything under it are skipped, so text inside a gone layout is never
        // tapped.
        if (!view.isShown()) {
            return null;
        }
        // Searches depth first in child order and returns the first exact match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void assertShows(Activity activity, String shown) {
        // Searches the string form of the visible-text list, so shown must be one entry or several
        // adjacent entries joined with ", ".
        if (!texts(activity).contains(shown)) {
            throw new AssertionError("expected " + shown + " in " + texts(activity));
        }
    }

    static String texts(Activity activity) {
        // The list's toString gives "[a, b, c]", which is the single string that assertShows and
        // the contains checks search.
        return visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    /** Gives a payment that may have started on its own thread a second and a half to answer. */
    static void idleAwhile() {
        // Thirty rounds of 50 ms on the looper plus 50 ms of real sleep give about 1.5 s of each.
        // Background threads get time to post, and the looper then runs what they posted.
        for (int i = 0; i < 30; i++) {
            idle(50);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs the tasks due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }
}
