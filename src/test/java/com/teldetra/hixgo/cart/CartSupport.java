/*
 * Shared steps for the cart and checkout tests, which drive real activities through Robolectric
 * against a server started afresh before each test. addToCart works on a ProductDetailActivity of
 * its own. openCartTab, row and texts read what a MainActivity or list currently lays out, so a
 * test adds its products first and opens the cart tab after. idle advances the main looper's clock
 * for steps that have no visible condition to wait on.
 */
package com.teldetra.hixgo.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.HixgoApplication;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.ProductDetailActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** Cart and checkout tests: each test starts from the seed shop (carts, coupons and orders included). */
public abstract class CartSupport extends AppTestSupport {

    /**
     * JUnit runs this before each test of every subclass, which is what gives each test its own
     * seed shop.
     */
    @Before
    public void freshShop() throws IOException {
        startServer();
    }

    /** Opens the product's page and taps 加入购物车, as a user would. */
    static void addToCart(int productId, String name) {
        Intent intent = new Intent(HixgoApplication.getAppContext(), ProductDetailActivity.class);
        intent.putExtra("product_id", productId);
        Activity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // Waiting for the product's name means the tap below lands on a page that has loaded its
        // product.
        waitUntil(() -> texts(detail).contains(name));
        // The count is read before the tap, so the wait only ends on a toast shown after it; a
        // toast left from earlier steps cannot end it at once.
        int toasts = ShadowToast.shownToastCount();
        detail.findViewById(R.id.btn_add_cart).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
    }

    /** Taps the main screen's cart tab and waits for the cart's lines to show. */
    static ListView openCartTab(MainActivity main) {
        main.findViewById(R.id.main_tab_cart).performClick();
        // The list is looked up again on every check because it may be missing or hidden just
        // after the tab switch. A child count above zero means rows are laid out, not only that
        // data arrived.
        waitUntil(() -> main.findViewById(R.id.cart_list) != null && main.findViewById(R.id.cart_list).isShown()
                && ((ListView) main.findViewById(R.id.cart_list)).getChildCount() > 0);
        return main.findViewById(R.id.cart_list);
    }

    /** The laid-out list row whose texts include text, after the first row that includes after. */
    static View row(ListView list, String after, String text) {
        // When after is null no marker row is needed, so matching starts at the first row.
        // Example: rows [保税区发货, 维生素C泡腾片, 已选2件, 国内发货, 已选1件] with after 国内发货 and text 已选 skip the
        // first 已选 row and return the last.
        boolean seen = after == null;
        for (int i = 0; i < list.getChildCount(); i++) {
            String shown = visibleTexts(list.getChildAt(i)).toString();
            if (seen && shown.contains(text)) {
                return list.getChildAt(i);
            }
            // The marker is noted only after the row was tested for text, so a row holding both
            // after and text is never returned; only a later row can match.
            seen |= after != null && shown.contains(after);
        }
        throw new AssertionError("no row showing " + text + " in " + visibleTexts(list));
    }

    static View row(ListView list, String text) {
        return row(list, null, text);
    }

    static String texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    static void idle(long millis) {
        // Runs the main-looper tasks due within the given span of simulated time, for checks that
        // follow a delayed or refused action.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }
}
