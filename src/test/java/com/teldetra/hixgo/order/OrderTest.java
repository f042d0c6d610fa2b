package com.teldetra.hixgo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.api.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppTestSupport {

    @SuppressWarnings("unchecked")
    static <T> T await(Observable<T> call) {
        Object[] box = new Object[1];
        call.subscribe(r -> box[0] = r);
        waitUntil(() -> box[0] != null);
        return (T) box[0];
    }

    /** Puts a product in the cart and orders it, as checkout does. */
    static String newOrder() {
        ApiService api = ApiClient.getInstance().getService();
        await(api.addCart("5", 1));
        long addressId = await(api.listAddresses()).data.get(0).id;
        await(api.addOrder(addressId, "5", 1, 0, "2"));
        return ShopServer.lastOrderNumber();
    }

    @Test
    public void explore() {
        MainActivity main = startMain();
        logIn();
        String a = newOrder();
        String b = newOrder();
        ShopServer.setOrderStatus(b, 3);
        main.findViewById(R.id.main_tab_me).performClick();
        waitUntil(() -> main.findViewById(R.id.all_orders) != null);
        main.findViewById(R.id.all_orders).performClick();
        Activity list = follow(main);
        ListView lv = list.findViewById(R.id.order_list_content);
        waitUntil(() -> lv.getCount() - lv.getFooterViewsCount() == 2);
        System.out.println("LIST " + visibleTexts(list.getWindow().getDecorView()));
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Activity detail = follow(list);
        waitUntil(() -> visibleTexts(detail.getWindow().getDecorView()).toString().contains(b));
        System.out.println("DETAIL " + visibleTexts(detail.getWindow().getDecorView()));
    }
}
