/*
 * Shared helpers for the product tests. openProduct walks from the main screen to the categories
 * tab, a category row's cell, the product list and one of its rows, waiting at each step for
 * server data, and returns the detail screen once its price is filled. text reads a TextView. drag
 * sends a four-event touch gesture. showFrames advances the main looper while drawing, so that
 * scroll animations progress.
 */
package com.teldetra.hixgo.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.ProductDetailActivity;

import java.util.concurrent.TimeUnit;

/** Opens a product the way a user does: main screen, categories, a sub-category's list, a row. */
abstract class ProductTestSupport extends AppTestSupport {

    /** Rows of the 母婴 category page: 1 holds 婴儿奶粉 | 成人奶粉, 3 holds 纸尿裤 | 拉拉裤. */
    static ProductDetailActivity openProduct(int row, int cell, String name) {
        // Each call starts a new main screen, so one test can open several detail screens in turn.
        MainActivity main = startMain();
        main.findViewById(R.id.main_tab_category).performClick();
        // The category list fills asynchronously; it must hold more than row children before
        // getChildAt(row) can be used, e.g. row 3 needs at least 4.
        waitUntil(() -> main.findViewById(R.id.product_list) != null
                && ((RecyclerView) main.findViewById(R.id.product_list)).getChildCount() > row);
        ((RecyclerView) main.findViewById(R.id.product_list)).getChildAt(row).findViewById(cell).performClick();
        Activity products = follow(main);
        ListView list = (ListView) products.findViewById(R.id.store_product_list);
        // The product rows load from the server; rowOf stays -1 until a row shows the name.
        waitUntil(() -> rowOf(list, name) >= 0);
        int i = rowOf(list, name);
        // Passes the row's view, position and adapter id as a tap would, so the list's item
        // listener starts the detail screen.
        list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
        ProductDetailActivity detail = (ProductDetailActivity) follow(products);
        // An empty price means the detail has not loaded yet.
        waitUntil(() -> text(detail, R.id.text_price).length() > 0);
        return detail;
    }

    private static int rowOf(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches any visible text of the row that contains name, and the first such row wins.
            if (visibleTexts(list.getChildAt(i)).toString().contains(name)) {
                return i;
            }
        }
        return -1;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger drag on the view from one height to another, then lifted. */
    static void drag(View view, float fromY, float toY) {
        // All events share the down time t, and their event times step by 10 ms.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // A midway move comes first, so the view sees motion before the final position.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** Half a second of screen frames (the host draws none itself), so running scrolls move on. */
    static void showFrames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 25 steps of 20 ms make the half second; each draw lets running scrolls compute their
        // next position.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }
}
