package com.teldetra.hixgo.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppTestSupport {

    static void add(Activity from, int productId) {
        Intent i = new Intent(from, ProductDetailActivity.class);
        i.putExtra("product_id", productId);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, i).setup().get();
        waitUntil(() -> detail.findViewById(R.id.btn_add_cart).isEnabled());
        detail.findViewById(R.id.btn_add_cart).performClick();
        waitUntil(() -> detail.findViewById(R.id.text_cart_badge).getVisibility() == View.VISIBLE);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void explore() {
        MainActivity main = startMain();
        logIn();
        add(main, 4);
        add(main, 17);
        main.findViewById(R.id.main_tab_cart).performClick();
        waitUntil(() -> main.findViewById(R.id.cart_list) != null
                && ((ListView) main.findViewById(R.id.cart_list)).getCount() > 0);
        ListView list = main.findViewById(R.id.cart_list);
        System.out.println("MAIN " + visibleTexts(list));
        // buy
        View summary = list.getChildAt(3);
        System.out.println("SUMMARY " + visibleTexts(summary));
        summary.findViewById(R.id.buyCartBuy).performClick();
        Activity pay = follow(main);
        waitUntil(() -> visibleTexts(pay.getWindow().getDecorView()).toString().contains("张三"));
        System.out.println("PAY " + visibleTexts(pay.getWindow().getDecorView()));
        ViewGroup inner = pay.findViewById(R.id.innerContainer);
        inner.getChildAt(0).performClick();
        idle(300);
        waitUntil(() -> pay.findViewById(R.id.address_list) != null);
        idle(300);
        System.out.println("ADDR " + visibleTexts(pay.findViewById(R.id.container)));
        android.support.v7.widget.RecyclerView rv = pay.findViewById(R.id.address_list);
        System.out.println("RV " + rv.getChildCount());
        rv.getChildAt(rv.getChildCount() - 1).performClick();
        waitUntil(() -> pay.findViewById(R.id.username_edittext) != null);
        ((android.widget.EditText) pay.findViewById(R.id.username_edittext)).setText("李四");
        ((android.widget.EditText) pay.findViewById(R.id.mobile_edittext)).setText("13900139000");
        ((android.widget.EditText) pay.findViewById(R.id.address_edittext)).setText("科技园2号");
        pay.findViewById(R.id.region_edittext).performClick();
        Intent area = shadowOf(pay).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(com.teldetra.hixgo.activities.ChooseAreaActivity.class, area).setup().get();
        picker.findViewById(R.id.confirm_button).performClick();
        shadowOf(pay).receiveResult(area, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(100);
        System.out.println("FORM " + visibleTexts(pay.findViewById(R.id.container)));
        pay.findViewById(R.id.save).performClick();
        waitUntil(() -> pay.findViewById(R.id.address_list) != null && ((android.support.v7.widget.RecyclerView) pay.findViewById(R.id.address_list)).getChildCount() == 3);
        idle(500);
        System.out.println("PAY2 " + visibleTexts(pay.getWindow().getDecorView()));
        android.support.v7.widget.RecyclerView rv2 = pay.findViewById(R.id.address_list);
        rv2.getChildAt(1).performClick();
        idle(100);
        pay.findViewById(R.id.add_address_button).performClick();
        idle(500);
        System.out.println("PAY3 " + visibleTexts(pay.getWindow().getDecorView()));
        inner.getChildAt(2).performClick();
        idle(300);
        waitUntil(() -> pay.findViewById(R.id.coupon_list_view) != null);
        idle(300);
        System.out.println("COUPON " + visibleTexts(pay.findViewById(R.id.container)));
        ListView cl = pay.findViewById(R.id.coupon_list_view);
        for (int k = 0; k < cl.getCount(); k++) System.out.println("C" + k + " " + cl.getItemAtPosition(k));
        cl.performItemClick(cl.getChildAt(2), 2, 2);
        pay.findViewById(R.id.confirm_button).performClick();
        idle(500);
        waitUntil(() -> true);
        System.out.println("PAY4 " + visibleTexts(pay.getWindow().getDecorView()));
        pay.findViewById(R.id.submit_order).performClick();
        waitUntil(() -> ShopServer.lastOrderNumber() != null);
        idle(500);
        System.out.println("ORDER " + ShopServer.lastOrderNumber());
    }
}
