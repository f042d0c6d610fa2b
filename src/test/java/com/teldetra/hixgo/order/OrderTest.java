/*
 * Exercises the order list and detail screens against a freshly started ShopServer. newOrder
 * places orders through the app's ApiService, and ShopServer.setOrderStatus and ageOrder move them
 * to other states or back in time. openOrders then follows the UI from the Me tab. Rows are read
 * by asking the list's adapter to bind a new view for each position, so the checks do not depend
 * on what the ListView has laid out. A finished detail's result is handed back through returnTo.
 * Each test must log in before newOrder, because the API calls run as the session user.
 */
package com.teldetra.hixgo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.HixgoWebViewActivity;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.OrderDetailActivity;
import com.teldetra.hixgo.activities.OrderList;
import com.teldetra.hixgo.activities.PayGateActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.api.ApiService;
import com.teldetra.hixgo.web.Browser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/** J30-J34: my orders from the Me page, their detail, cancel, delete and logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppTestSupport {

    /** Each test counts its own orders: it starts from the seed, with none. */
    @Before
    public void freshServer() throws IOException {
        // A new server per test resets the data, so positions such as row 0 refer only to orders
        // this test made.
        startServer();
    }

    /** Orders one product to the default address as checkout does ("1" uses the points). */
    static String newOrder(String payMethod) {
        ApiService api = ApiClient.getInstance().getService();
        // await blocks on each call, so the cart holds product "5" before addOrder runs and the
        // order exists before its number is read.
        await(api.addCart("5", 1));
        long addressId = await(api.listAddresses()).data.get(0).id;
        // payMethod "1" makes the detail show a points deduction (see the unpaid-detail test); "2"
        // leaves points unused.
        await(api.addOrder(addressId, "5", 1, 0, payMethod));
        // The number is taken from the server, since the reply to addOrder is not read here.
        return ShopServer.lastOrderNumber();
    }

    /** Opens the Me tab and taps the given order entry; returns the loaded list. */
    static OrderList openOrders(MainActivity main, int entry) {
        main.findViewById(R.id.main_tab_me).performClick();
        // The Me page is built after the tab click, so the entry view may not exist until the UI
        // has settled.
        waitUntil(() -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        OrderList list = (OrderList) follow(main);
        // The adapter is set only once the first page has loaded.
        waitUntil(() -> list(list).getAdapter() != null);
        return list;
    }

    static ListView list(Activity list) {
        return list.findViewById(R.id.order_list_content);
    }

    static int rows(Activity list) {
        // getCount includes footer views, which are not orders, so they are subtracted to count
        // order rows only.
        return list(list).getCount() - list(list).getFooterViewsCount();
    }

    /** The row the list shows at the position, as the adapter binds it. */
    static View row(Activity list, int position) {
        // A null convertView forces a newly inflated row that is independent of the laid-out rows.
        // The reused-row test passes an existing row instead.
        return list(list).getAdapter().getView(position, null, list(list));
    }

    static String label(View row) {
        return ((TextView) row.findViewById(R.id.total_price)).getText().toString();
    }

    static List<String> labels(Activity list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            labels.add(label(row(list, i)));
        }
        return labels;
    }

    static boolean shown(View row, int button) {
        return row.findViewById(button).getVisibility() == View.VISIBLE;
    }

    static OrderDetailActivity openDetail(OrderList list, int position, String number) {
        // Fires the list's item-click listener as a tap would, with the row bound for that
        // position.
        list(list).performItemClick(row(list, position), position, 0);
        OrderDetailActivity detail = (OrderDetailActivity) follow(list);
        // The detail loads asynchronously; waiting for its order-number line confirms that the
        // intended order was fetched.
        waitUntil(() -> visibleTexts(detail.getWindow().getDecorView()).contains("订单号: " + number));
        return detail;
    }

    /** Hands the finished detail's result back to the list, as the system does. */
    static void returnTo(OrderList list, Activity detail) {
        Intent started = new Intent(list, OrderDetailActivity.class);
        // receiveResult matches this intent against the one the list started, so only the target
        // class matters. It then delivers the detail's result code and data to the list.
        shadowOf(list).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    @Test
    public void allOrdersListsTheOrdersNewestFirstAndARowOpensItsDetail() {
        MainActivity main = startMain();
        logIn();
        String unpaid = newOrder("2");
        String shipped = newOrder("2");
        // Status 3 is labelled 待收货. Newer orders come first, so the shipped order is row 0 and the
        // unpaid one is row 1.
        ShopServer.setOrderStatus(shipped, 3);
        OrderList list = openOrders(main, R.id.all_orders);
        assertEquals(List.of("待收货", "等待支付"), labels(list));
        List<String> texts = visibleTexts(row(list, 1));
        assertTrue(texts.toString(), texts.contains("日本本土版 透气干爽 | 花王纸尿裤 M号 64片") && texts.contains("99"));
        openDetail(list, 1, unpaid);
    }

    @Test
    public void eachTabShowsOnlyOrdersOfItsStatus() {
        MainActivity main = startMain();
        logIn();
        String[] orders = {newOrder("2"), newOrder("2"), newOrder("2"), newOrder("2")};
        // Indices 1 to 3 get statuses 2, 3 and 4 (status 2 goes to orders[1], and so on), while
        // orders[0] stays unpaid, so each status tab should hold exactly one order.
        for (int status = 2; status <= 4; status++) {
            ShopServer.setOrderStatus(orders[status - 1], status);
        }
        OrderList list = openOrders(main, R.id.wait_pay_layout);
        assertEquals(List.of("等待支付"), labels(list));
        int[] tabs = {R.id.shipped_order_list, R.id.received_order_list, R.id.completed_order_list};
        String[] expected = {"待发货", "待收货", "已完成"};
        for (int i = 0; i < tabs.length; i++) {
            list.findViewById(tabs[i]).performClick();
            String want = expected[i];
            // want is a fresh local so that the lambda captures a fixed value; each tab reloads
            // asynchronously, hence the wait.
            waitUntil(() -> labels(list).equals(List.of(want)));
        }
        list.findViewById(R.id.all_order_list).performClick();
        // The all tab shows every status again, so all four orders return.
        waitUntil(() -> rows(list) == 4);
    }

    @Test
    public void scrollingToTheEndLoadsTheSecondPage() {
        MainActivity main = startMain();
        logIn();
        // Eleven orders exceed a first page of ten, so the eleventh can only arrive with the
        // second page.
        for (int i = 0; i < 11; i++) {
            newOrder("2");
        }
        OrderList list = openOrders(main, R.id.all_orders);
        assertEquals(10, rows(list));
        // The user scrolls to the last row: the list's end comes into view.
        list(list).setSelection(rows(list) - 1);
        // Bringing the last row into view triggers the next page load, which adds the eleventh
        // row.
        waitUntil(() -> rows(list) == 11);
    }

    @Test
    public void detailShowsTheUnpaidOrderWithItsDiscountCountdownAndButtons() {
        MainActivity main = startMain();
        logIn();
        // Paying with "1" uses points, which the detail shows as 积分抵扣 -￥5.
        String number = newOrder("1");
        OrderList list = openOrders(main, R.id.wait_pay_layout);
        OrderDetailActivity detail = openDetail(list, 0, number);
        List<String> texts = visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("订单状态: 等待支付", "张三", "138****8000",
                "北京市北京市东城区长安街1号", "积分抵扣", "-￥5", "x1", "取消订单", "去支付")));
        assertFalse(texts.contains("删除订单"));
        String countdown = ((TextView) detail.findViewById(R.id.countdown)).getText().toString();
        // A fresh order has just under thirty minutes left, so the minutes must read 20 to 29; the
        // pattern tolerates seconds that pass while the test runs.
        assertTrue(countdown, countdown.matches("您的订单已提交, 请在00时2\\d分\\d\\d秒内完成支付, 超时订单自动取消"));
        detail.findViewById(R.id.payOrder).performClick();
        Intent gate = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayGateActivity.class.getName(), gate.getComponent().getClassName());
        // The detail hands the order number to the pay gate under order_id.
        assertEquals(number, gate.getStringExtra("order_id"));
    }

    @Test
    public void whenTheCountdownRunsOutTheDetailShowsTheOrderClosed() {
        MainActivity main = startMain();
        logIn();
        String number = newOrder("1");
        // Ages the order to 1795 s of the 1800 s window, leaving about five seconds for the
        // detail's countdown.
        ShopServer.ageOrder(number, 1800 - 5);
        OrderDetailActivity detail = openDetail(openOrders(main, R.id.wait_pay_layout), 0, number);
        // The server's clock runs 2 s behind: when the shown time runs out, the order is still unpaid.
        ShopServer.ageOrder(number, -2);
        // The countdown runs out during this wait; the detail then reloads the order as cancelled
        // and hides the countdown.
        waitUntil(() -> visibleTexts(detail.getWindow().getDecorView()).contains("订单状态: 已取消"));
        assertEquals(View.GONE, detail.findViewById(R.id.countdown).getVisibility());
    }

    @Test
    public void cancellingInTheDetailCancelsTheOrderAndTheUnpaidTabEmpties() {
        MainActivity main = startMain();
        logIn();
        String number = newOrder("2");
        OrderList list = openOrders(main, R.id.wait_pay_layout);
        OrderDetailActivity detail = openDetail(list, 0, number);
        detail.findViewById(R.id.cancel).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Status 5 is cancelled; the tests that set it directly get the same 已取消 label.
        assertEquals(5, ShopServer.orderStatus(number));
        // Without handing back the result, the list would not reload and would keep the cancelled
        // row.
        returnTo(list, detail);
        waitUntil(() -> rows(list) == 0 && list.findViewById(R.id.empty_order_list_text).isShown());
    }

    @Test
    public void onlyAnUnpaidRowOffersCancelAndItsButtonsPayOrCancel() {
        MainActivity main = startMain();
        logIn();
        String unpaid = newOrder("2");
        String paid = newOrder("2");
        ShopServer.setOrderStatus(paid, 2);
        OrderList list = openOrders(main, R.id.all_orders);
        // The paid order is the newer one, so it is row 0.
        View paidRow = row(list, 0);
        assertFalse(shown(paidRow, R.id.cancel) || shown(paidRow, R.id.pay_button));
        View unpaidRow = row(list, 1);
        assertTrue(shown(unpaidRow, R.id.cancel) && shown(unpaidRow, R.id.pay_button));
        unpaidRow.findViewById(R.id.pay_button).performClick();
        Intent gate = shadowOf(list).getNextStartedActivity();
        assertEquals(PayGateActivity.class.getName(), gate.getComponent().getClassName());
        // Opening the pay gate does not change the order on the server: it is still at status 1.
        assertEquals(1, ShopServer.orderStatus(unpaid));
        unpaidRow.findViewById(R.id.cancel).performClick();
        // The "all" tab keeps the row and shows it cancelled, now with its delete button.
        waitUntil(() -> label(row(list, 1)).equals("已取消"));
        // Once cancelled, the row's confirm button is shown; it serves as delete.
        assertTrue(shown(row(list, 1), R.id.confirm));
        assertEquals(5, ShopServer.orderStatus(unpaid));
        assertEquals(2, ShopServer.orderStatus(paid));
    }

    @Test
    public void aRowReusedFromAFailedDeliveryShowsTheNextOrdersButtons() {
        MainActivity main = startMain();
        logIn();
        String shipped = newOrder("2");
        String failed = newOrder("2");
        ShopServer.setOrderStatus(shipped, 3);
        ShopServer.setOrderStatus(failed, 6);
        OrderList list = openOrders(main, R.id.all_orders);
        // Status 6 is labelled 投递失败 and status 3 待收货; newest first puts the failed delivery at row
        // 0.
        assertEquals(List.of("投递失败", "待收货"), labels(list));
        // Binds position 1 into the view made for position 0, as the ListView does when it
        // recycles a row. Whatever was changed for the failed row must be reset for the shipped
        // one.
        View reused = list(list).getAdapter().getView(1, row(list, 0), list(list));
        assertEquals(View.VISIBLE, reused.findViewById(R.id.item_container).getVisibility());
        assertTrue(shown(reused, R.id.detail_button));
    }

    @Test
    public void deletingADoneOrderInTheListRemovesIt() {
        MainActivity main = startMain();
        logIn();
        String number = newOrder("2");
        ShopServer.setOrderStatus(number, 4);
        OrderList list = openOrders(main, R.id.finished_layout);
        View done = row(list, 0);
        assertEquals("删除订单", ((TextView) done.findViewById(R.id.confirm)).getText().toString());
        // In the finished tab, confirm reads 删除订单, as checked above.
        done.findViewById(R.id.confirm).performClick();
        waitUntil(() -> rows(list) == 0);
        // The same list call, passed "-99", now returns nothing, so the delete reached the server
        // and not just the adapter.
        assertTrue(await(ApiClient.getInstance().getService().getOrderList("-99", 1, 10)).data.isEmpty());
    }

    @Test
    public void theDetailsDeleteButtonDeletesACancelledOrder() {
        MainActivity main = startMain();
        logIn();
        String number = newOrder("2");
        ShopServer.setOrderStatus(number, 5);
        OrderList list = openOrders(main, R.id.all_orders);
        OrderDetailActivity detail = openDetail(list, 0, number);
        // A cancelled order's detail offers delete but hides cancel.
        assertFalse(detail.findViewById(R.id.cancel).isShown());
        detail.findViewById(R.id.confirm).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        returnTo(list, detail);
        waitUntil(() -> rows(list) == 0);
    }

    @Test
    public void aShippedOrdersLogisticsButtonShowsItsTrackingPage() {
        MainActivity main = startMain();
        logIn();
        String number = newOrder("2");
        ShopServer.setOrderStatus(number, 3);
        OrderList list = openOrders(main, R.id.wait_receive_layout);
        row(list, 0).findViewById(R.id.detail_button).performClick();
        HixgoWebViewActivity web = (HixgoWebViewActivity) follow(list);
        String page = Browser.show((WebView) web.findViewById(R.id.webview));
        // The text Browser.show returns must hold the order number and the tracking line that the
        // server serves for it.
        assertTrue(page, page.contains("订单号：" + number) && page.contains("顺丰速运已揽件，运输中"));
        assertTrue(visibleTexts(web.getWindow().getDecorView()).contains("物流跟踪"));
    }
}
