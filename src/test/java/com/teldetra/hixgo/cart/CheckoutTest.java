/*
 * Tests checkout from the cart through PayActivity. It covers the default address, pay method and
 * coupon shown on arrival, the points deduction, and the address and coupon pages that fold out of
 * the page's inner list. It also checks the order the server records on submit. checkout and buy
 * bring a test to a priced PayActivity, and expand opens a fold-out row by index. lastOrder reads
 * back the newest order, so the total, pay type, receiver and line count can be compared with what
 * the page showed.
 */
package com.teldetra.hixgo.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.ChooseAreaActivity;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.ShopServer;

/** J20-J22: checking out a cart group, with its address and coupon pages, up to the created order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CheckoutTest extends CartSupport {

    /**
     * Child indexes in innerContainer used with expand; index 3 is not used by these tests.
     */
    static final int ADDRESS = 0, PAY_METHOD = 1, COUPON = 2, PRODUCTS = 4;

    /** Logs in, puts the products in the cart, and taps the first group's buy button. */
    static PayActivity checkout(Object... products) {
        // products alternates ids and names: checkout(4, "全安素", 17, "菁智") adds 4, then 17. An odd
        // count fails at products[i + 1], and a wrong type fails its cast.
        MainActivity main = startMain();
        logIn();
        for (int i = 0; i < products.length; i += 2) {
            addToCart((Integer) products[i], (String) products[i + 1]);
        }
        ListView list = openCartTab(main);
        return buy(main, list);
    }

    static PayActivity buy(MainActivity main, ListView list) {
        // row(list, "已选") takes the first summary row, so only the first group's checked lines are
        // bought.
        row(list, "已选").findViewById(R.id.buyCartBuy).performClick();
        PayActivity pay = (PayActivity) follow(main);
        // A non-empty total marks the page as priced; figures read before that point could still
        // be blank.
        waitUntil(() -> ((TextView) pay.findViewById(R.id.total_price_txt)).length() > 0);
        return pay;
    }

    /** Taps a row of the checkout's fold-out list and lets its page open. */
    static void expand(PayActivity pay, int index) {
        // 300 ms of simulated time runs before and after the tap, so the opened page is in place
        // when the test reads it.
        idle(300);
        ((ViewGroup) pay.findViewById(R.id.innerContainer)).getChildAt(index).performClick();
        idle(300);
    }

    static List<String> shown(PayActivity pay) {
        return visibleTexts(pay.getWindow().getDecorView());
    }

    static JsonObject lastOrder() {
        return api("order/detail?number=" + ShopServer.lastOrderNumber()).getAsJsonObject("data");
    }

    @Test
    public void checkoutSettlesTheGroupAndCreatesTheOrder() {
        // 436 is the two products before deductions. The best coupon takes 10, leaving the 426
        // shown on arrival.
        PayActivity pay = checkout(4, "全安素", 17, "菁智");
        // Default address, first pay type, the best usable coupon; 436 less 10.
        assertTrue(shown(pay).containsAll(java.util.Arrays.asList(
                "张三, 长安街1号", "支付宝", "新人专享券", "可用500积分抵扣5元", "￥426")));
        // Checking the points box takes another 5, the 500 points offered: 426 − 5 = 421.
        pay.findViewById(R.id.integral_use_checkBox).performClick();
        waitUntil(() -> shown(pay).contains("￥421"));

        expand(pay, PAY_METHOD);
        RecyclerView methods = pay.findViewById(R.id.pay_method_list);
        // Child 1 of the method list is 微信支付. The order made with it records payType 2.
        methods.getChildAt(1).performClick();
        idle(300);
        assertEquals("微信支付", ((TextView) pay.findViewById(R.id.pay_method_text)).getText().toString());

        expand(pay, PRODUCTS);
        // container holds the price breakdown, with each deduction label followed by its amount.
        List<String> figures = visibleTexts(pay.findViewById(R.id.container));
        assertTrue(figures.toString(), figures.containsAll(java.util.Arrays.asList(
                "￥436", "新人专享券", "-￥10", "积分抵扣", "-￥5", "￥421")));
        pay.findViewById(R.id.settle_submit).performClick();
        // lastOrderNumber is null until an order is made on the fresh server, as the no-address
        // test asserts.
        waitUntil(() -> ShopServer.lastOrderNumber() != null);

        JsonObject order = lastOrder();
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(421, order.get("totalPrice").getAsDouble(), 0.001);
        assertEquals(2, order.get("payType").getAsInt());
        assertEquals(2, order.getAsJsonArray("item").size());
        // Both lines were checked, so ordering them leaves the cart with no groups.
        assertEquals(0, api("cart/list").getAsJsonArray("data").size());
    }

    /** Fills the open address form; the region comes from the area picker, its first choice. */
    static void fillAddress(PayActivity pay, String name, String mobile, String address) {
        ((EditText) pay.findViewById(R.id.username_edittext)).setText(name);
        ((EditText) pay.findViewById(R.id.mobile_edittext)).setText(mobile);
        ((EditText) pay.findViewById(R.id.address_edittext)).setText(address);
        // The region is never typed. The field starts the area picker for a result, and the test
        // runs that picker by hand.
        pay.findViewById(R.id.region_edittext).performClick();
        // Robolectric records the started intent without opening it, so the picker is built from
        // that intent.
        Intent area = shadowOf(pay).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(ChooseAreaActivity.class, area).setup().get();
        picker.findViewById(R.id.confirm_button).performClick();
        // The picker's result code and intent are handed back to pay under the same request
        // intent, as a real return would, which fills the region field.
        shadowOf(pay).receiveResult(area, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void addressPageAddsAndPicksAnAddress() {
        PayActivity pay = checkout(4, "全安素");
        // The seed holds one address, 张三, marked default.
        expand(pay, ADDRESS);
        waitUntil(() -> pay.findViewById(R.id.address_list) != null);
        RecyclerView addresses = pay.findViewById(R.id.address_list);
        assertTrue(visibleTexts(addresses).containsAll(java.util.Arrays.asList("张三", "[默认]")));
        // A row's icon opens it in the form; saved as the only address, it is picked at once.
        addresses.getChildAt(0).findViewById(R.id.groupCheckIcon).performClick();
        // The form replaces the list and opens filled with the row's saved values.
        waitUntil(() -> pay.findViewById(R.id.username_edittext) != null);
        assertEquals("张三", ((EditText) pay.findViewById(R.id.username_edittext)).getText().toString());
        ((EditText) pay.findViewById(R.id.address_edittext)).setText("长安街9号");
        pay.findViewById(R.id.save).performClick();
        // Saved as the only address, the edited one is back on the page as the pick.
        waitUntil(() -> shown(pay).contains("张三, 长安街9号"));
        expand(pay, ADDRESS);
        waitUntil(() -> pay.findViewById(R.id.address_list) != null);
        addresses = pay.findViewById(R.id.address_list);
        // The last row opens the new-address form; the region field opens the area picker.
        addresses.getChildAt(addresses.getChildCount() - 1).performClick();
        waitUntil(() -> pay.findViewById(R.id.username_edittext) != null);
        fillAddress(pay, "李四", "13900139000", "科技园2号");
        // The picker's first choice fills the region with its parts separated by spaces.
        assertEquals("北京市 北京市 东城区", ((EditText) pay.findViewById(R.id.region_edittext)).getText().toString());
        pay.findViewById(R.id.save).performClick();

        waitUntil(() -> pay.findViewById(R.id.address_list) != null
                && visibleTexts(pay.findViewById(R.id.address_list)).contains("李四"));
        RecyclerView updated = pay.findViewById(R.id.address_list);
        // Row 1 is 李四's, after 张三's. The tap selects it, and add_address_button applies the pick
        // to the page.
        updated.getChildAt(1).performClick();
        pay.findViewById(R.id.add_address_button).performClick();
        idle(300);
        assertTrue(shown(pay).contains("李四, 科技园2号"));

        pay.findViewById(R.id.submit_order).performClick();
        waitUntil(() -> ShopServer.lastOrderNumber() != null);
        // The order's address joins the region parts and the street with no spaces, unlike the
        // form's region field.
        assertEquals("北京市北京市东城区科技园2号", lastOrder().get("receiverAddress").getAsString());
        assertEquals("李四", lastOrder().get("receiverName").getAsString());
    }

    /** The coupon list's row showing the text, tapped. */
    static void tapCoupon(PayActivity pay, String text) {
        ListView coupons = pay.findViewById(R.id.coupon_list_view);
        for (int i = 0; i < coupons.getCount(); i++) {
            // Each row is built fresh through the adapter with no recycled view, so rows that are
            // off screen or not laid out are still searched.
            if (visibleTexts(coupons.getAdapter().getView(i, null, coupons)).contains(text)) {
                // A null view is passed; the position picks the coupon.
                coupons.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no coupon " + text);
    }

    @Test
    public void couponPagePicksAUsableCouponAndRepricesTheOrder() {
        // 59 plus 10 postage; the 满99 coupon does not fit it.
        PayActivity pay = checkout(9, "维生素C泡腾片");
        // On arrival 新人专享券 is applied and takes 10 off the 69 the order costs with no coupon.
        assertTrue(shown(pay).containsAll(java.util.Arrays.asList("新人专享券", "￥59")));
        expand(pay, COUPON);
        waitUntil(() -> pay.findViewById(R.id.coupon_list_view) != null);
        tapCoupon(pay, "满99减10");
        // The 满99 coupon does not fit a 59 order and is refused with a toast.
        assertEquals("该优惠券不符合使用标准", ShadowToast.getTextOfLatestToast());
        tapCoupon(pay, "新人专享券");
        tapCoupon(pay, "不使用优惠券");
        // A tap on a usable row applies it with no confirm: with no coupon the price returns to 69
        // = 59 + 10 postage.
        waitUntil(() -> shown(pay).containsAll(java.util.Arrays.asList("不使用优惠券", "￥69")));
        // Confirming with no new pick keeps the order without a coupon.
        expand(pay, COUPON);
        waitUntil(() -> pay.findViewById(R.id.coupon_list_view) != null);
        // Confirming with nothing newly picked keeps 不使用优惠券.
        pay.findViewById(R.id.confirm_button).performClick();
        assertEquals("不使用优惠券", ((TextView) pay.findViewById(R.id.coupon_select)).getText().toString());

        expand(pay, COUPON);
        waitUntil(() -> pay.findViewById(R.id.coupon_list_view) != null);
        tapCoupon(pay, "新人专享券");
        pay.findViewById(R.id.confirm_button).performClick();
        // This time the pick applies on confirm, bringing the total back to 59, which the order
        // then records.
        waitUntil(() -> shown(pay).containsAll(java.util.Arrays.asList("新人专享券", "￥59")));
        pay.findViewById(R.id.submit_order).performClick();
        waitUntil(() -> ShopServer.lastOrderNumber() != null);
        assertEquals(59, lastOrder().get("totalPrice").getAsDouble(), 0.001);
    }

    @Test
    public void withoutAnAddressNoOrderIsMadeUntilOneIsAdded() {
        MainActivity main = startMain();
        logIn();
        // The seed's first address is deleted through the API before the cart is opened, so
        // PayActivity has none to default to.
        long id = api("address/list").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsLong();
        api("address/delete?id=" + id);
        addToCart(4, "全安素");
        PayActivity pay = buy(main, openCartTab(main));
        assertTrue(shown(pay).contains("请选择收货地址"));
        pay.findViewById(R.id.submit_order).performClick();
        waitUntil(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        // The refused submit made no order.
        assertNull(ShopServer.lastOrderNumber());

        // With no address the page opens the form, default box checked; saving picks the new one.
        expand(pay, ADDRESS);
        waitUntil(() -> pay.findViewById(R.id.username_edittext) != null);
        assertTrue(((CheckBox) pay.findViewById(R.id.default_address_checkbox)).isChecked());
        fillAddress(pay, "王五", "13700137000", "人民路3号");
        pay.findViewById(R.id.save).performClick();
        // Saving the only address picks it, so the page shows it and submit now goes through.
        waitUntil(() -> shown(pay).contains("王五, 人民路3号"));
        pay.findViewById(R.id.submit_order).performClick();
        waitUntil(() -> ShopServer.lastOrderNumber() != null);
        assertEquals("王五", lastOrder().get("receiverName").getAsString());
    }

    @Test
    public void onlyTheCheckedLinesAreOrdered() {
        MainActivity main = startMain();
        logIn();
        addToCart(9, "维生素C泡腾片");
        addToCart(10, "深海鱼油");
        ListView list = openCartTab(main);
        // Unchecking 深海鱼油 leaves only the 59 line selected in the group.
        row(list, "深海鱼油").findViewById(R.id.cartItemCheck).performClick();
        waitUntil(() -> visibleTexts(list).contains("已选1件"));
        PayActivity pay = buy(main, list);
        assertTrue(shown(pay).contains("￥59"));
        pay.findViewById(R.id.submit_order).performClick();
        waitUntil(() -> ShopServer.lastOrderNumber() != null);
        // Only the checked line is ordered.
        assertEquals(1, lastOrder().getAsJsonArray("item").size());
        JsonObject left = api("cart/list").getAsJsonArray("data").get(0).getAsJsonObject();
        // The unchecked line, product 10, stays as the cart's first line.
        assertEquals(10, left.getAsJsonArray("carts").get(0).getAsJsonObject().get("productId").getAsInt());
    }
}
