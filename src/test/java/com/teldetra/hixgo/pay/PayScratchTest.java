package com.teldetra.hixgo.pay;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PayScratchTest extends AppTestSupport {

    @After
    public void reset() {
        PayTask.setTestPays(false);
        IWXAPI.setTestPays(false);
    }

    static Activity checkout(MainActivity main, String product) {
        final boolean[] done = {false};
        ApiClient.getInstance().addCartItem(product, 1, new ResultSubscriber() {
            @Override
            public void onCompleted() {
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
        main.findViewById(R.id.main_tab_cart).performClick();
        waitUntil(() -> main.findViewById(R.id.buyCartBuy) != null);
        main.findViewById(R.id.buyCartBuy).performClick();
        Activity pay = follow(main);
        waitUntil(() -> ((TextView) pay.findViewById(R.id.pay_method_text)).getText().length() > 0);
        return pay;
    }

    static void dump(String tag, Activity a) {
        System.out.println(tag + " " + a.getClass().getSimpleName() + " " + visibleTexts(a.getWindow().getDecorView()));
    }

    @Test
    public void alipayPaid() {
        MainActivity main = startMain();
        logIn();
        Activity pay = checkout(main, "9");
        PayTask.setTestPays(true);
        pay.findViewById(R.id.submit_order).performClick();
        waitUntil(() -> pay.findViewById(R.id.pay_countdown) != null || pay.findViewById(R.id.status_title) != null);
        dump("ALIPAID", pay);
        System.out.println("ORDER " + ShopServer.lastOrderNumber() + " " + ShopServer.orderStatus(ShopServer.lastOrderNumber()));
    }

    @Test
    public void wechatPaid() {
        MainActivity main = startMain();
        logIn();
        Activity pay = checkout(main, "1");
        // choose wechat
        dump("CHECKOUT", pay);
        pay.findViewById(R.id.pay_method_text).performClick();
        shadowIdle();
        dump("EXPANDED", pay);
    }

    static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void countdownRetryWechat() {
        MainActivity main = startMain();
        logIn();
        Activity pay = checkout(main, "9");
        pay.findViewById(R.id.submit_order).performClick();
        waitUntil(() -> pay.findViewById(R.id.pay_countdown) != null);
        RecyclerView list = pay.findViewById(R.id.pay_countdown_methods);
        list.getChildAt(1).performClick();
        IWXAPI.setTestPays(true);
        pay.findViewById(R.id.pay_countdown_button).performClick();
        waitUntil(() -> {
            try { Activity wx = follow(pay); System.out.println("WX " + wx); return true; } catch (AssertionError e) { return false; }
        });
        waitUntil(() -> pay.findViewById(R.id.status_title) != null);
        dump("RETRY", pay);
        System.out.println("ORDER " + ShopServer.lastOrderNumber() + " " + ShopServer.orderStatus(ShopServer.lastOrderNumber()));
    }

    static void done(rx.Observable o) {
        final boolean[] d = {false};
        o.subscribe(new ResultSubscriber() {
            @Override
            public void onNext(Object x) { System.out.println("SETUP " + new com.google.gson.Gson().toJson(x)); }
            @Override
            public void onCompleted() { d[0] = true; }
        });
        waitUntil(() -> d[0]);
    }

    @Test
    public void listAndDetail() {
        MainActivity main = startMain();
        logIn();
        Activity pay = checkout(main, "9");
        pay.findViewById(R.id.submit_order).performClick();
        waitUntil(() -> pay.findViewById(R.id.pay_countdown) != null);
        String number = ShopServer.lastOrderNumber();
        pay.findViewById(R.id.close_button).performClick();
        System.out.println("FINISHING " + pay.isFinishing());
        main.findViewById(R.id.main_tab_me).performClick();
        waitUntil(() -> main.findViewById(R.id.wait_pay_layout) != null);
        main.findViewById(R.id.wait_pay_layout).performClick();
        Activity list = follow(main);
        waitUntil(() -> list.findViewById(R.id.pay_button) != null);
        dump("LIST", list);
        list.findViewById(R.id.cancel).performClick();
        Activity gate = follow(list);
        dump("GATE", gate);
        RecyclerView types = gate.findViewById(R.id.pay_type_list);
        waitUntil(() -> types.getChildCount() == 2);
        PayTask.setTestPays(true);
        types.getChildAt(0).performClick();
        waitUntil(() -> gate.findViewById(R.id.status_title) != null);
        dump("GATEPAID", gate);
        System.out.println("ORDER " + number + " " + ShopServer.orderStatus(number));
    }

    @Test
    public void passport() {
        MainActivity main = startMain();
        logIn();
        done(ApiClient.getInstance().getService().addAddress("李四", "", "13900139000", "310000", "310100", "310104", 1, "徐汇路2号"));
        Activity pay = checkout(main, "9");
        dump("CHECKOUT", pay);
        PayTask.setTestPays(true);
        pay.findViewById(R.id.submit_order).performClick();
        waitUntil(() -> pay.findViewById(R.id.passport_number) != null);
        dump("PASSPORT", pay);
        ((TextView) pay.findViewById(R.id.passport_number)).setText("310104199202023456");
        pay.findViewById(R.id.submit).performClick();
        waitUntil(() -> pay.findViewById(R.id.status_title) != null);
        dump("SAVED", pay);
        pay.findViewById(R.id.share).performClick();
        Activity share = follow(pay);
        dump("SHARE", share);
        pay.findViewById(R.id.orderDetail).performClick();
        Activity detail = follow(pay);
        System.out.println("FIN " + pay.isFinishing());
        try { waitUntil(() -> visibleTexts(detail.getWindow().getDecorView()).toString().contains("310104199202023456") ); } catch (AssertionError e) { }
        dump("DETAIL", detail);
    }

    @Test
    public void supplement() {
        MainActivity main = startMain();
        logIn();
        done(ApiClient.getInstance().getService().addAddress("王五", "", "13900139001", "310000", "310100", "310104", 1, "徐汇路3号"));
        Activity pay = checkout(main, "10");
        PayTask.setTestPays(true);
        pay.findViewById(R.id.submit_order).performClick();
        waitUntil(() -> pay.findViewById(R.id.passport_number) != null);
        String number = ShopServer.lastOrderNumber();
        main.findViewById(R.id.main_tab_me).performClick();
        waitUntil(() -> main.findViewById(R.id.wait_send_layout) != null);
        main.findViewById(R.id.wait_send_layout).performClick();
        Activity list = follow(main);
        waitUntil(() -> list.findViewById(R.id.logistics_button) != null && list.findViewById(R.id.logistics_button).isShown());
        dump("LIST2", list);
        list.findViewById(R.id.logistics_button).performClick();
        Activity sup = follow(list);
        dump("SUP", sup);
        ((TextView) sup.findViewById(R.id.passport_number)).setText("310104199202023456");
        sup.findViewById(R.id.submit).performClick();
        waitUntil(() -> sup.findViewById(R.id.status_title) != null || sup.isFinishing());
        dump("SUPDONE " + sup.isFinishing(), sup);
    }
}
