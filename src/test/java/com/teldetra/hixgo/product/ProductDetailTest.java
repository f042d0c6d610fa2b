package com.teldetra.hixgo.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends AppTestSupport {

    /** Main screen → categories → 母婴 → the nappies sub-category → the row of the named product. */
    static ProductDetailActivity openNappy(String name) {
        MainActivity main = startMain();
        main.findViewById(R.id.main_tab_category).performClick();
        RecyclerView right = (RecyclerView) main.findViewById(R.id.product_list);
        waitUntil(() -> right.getChildCount() > 3);
        right.getChildAt(3).findViewById(R.id.firstGridCell).performClick();
        Activity products = follow(main);
        ListView list = (ListView) products.findViewById(R.id.store_product_list);
        waitUntil(() -> visibleTexts(list).toString().contains(name));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).toString().contains(name)) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                break;
            }
        }
        return (ProductDetailActivity) follow(products);
    }

    @Test
    public void explore() {
        ProductDetailActivity d = openNappy("M号");
        waitUntil(() -> ((android.widget.TextView) d.findViewById(R.id.text_price)).length() > 0);
        System.out.println("TEXTS " + visibleTexts(d.getWindow().getDecorView()));
    }
}
