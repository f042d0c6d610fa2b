/*
 * Tests the footprint list. openFootprints records views of products 1 to 12 through the server,
 * then opens the list from the Me tab, so twelve footprints exist. rows waits for a given number
 * of items not counting footers. The tests check ordering, paging, opening a product, deleting one
 * entry and clearing all of them. The server restarts before each test, so every test begins from
 * the same recorded views.
 */
package com.teldetra.hixgo.coupon;

import static com.teldetra.hixgo.web.Browser.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.MyFootprint;
import com.teldetra.hixgo.activities.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J58: the products the user looked at, newest first, ten a page; delete one or clear them all. */
@RunWith(RobolectricTestRunner.class)
public class FootprintTest extends AppTestSupport {

    @Before
    public void freshServer() throws java.io.IOException {
        startServer();
    }

    /** Looks at products 1 to 12 (the server records each detail view), then opens the footprints. */
    private static Activity openFootprints() {
        MainActivity main = startMain();
        logIn();
        for (int id = 1; id <= 12; id++) {
            // Product 12 is viewed last, so it is the newest footprint and the first row the tests
            // expect.
            serve("product/detail?productId=" + id);
        }
        main.findViewById(R.id.main_tab_me).performClick();
        waitUntil(() -> main.findViewById(R.id.footprint) != null);
        main.findViewById(R.id.footprint).performClick();
        Activity footprints = follow(main);
        assertTrue(footprints instanceof MyFootprint);
        return footprints;
    }

    private static ListView rows(Activity footprints, int rows) {
        ListView list = footprints.findViewById(R.id.footprint_list);
        // The adapter's count includes footer rows, so they are subtracted: 10 items plus one
        // footer gives 11 - 1 = 10. The child count check makes sure rows are laid out, so
        // getChildAt(0) does not return null.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == rows
                && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void footprintsListTheNewestFirstAndLoadTheNextPageAtTheEnd() {
        Activity footprints = openFootprints();
        ListView list = rows(footprints, 10);
        assertTrue(visibleTexts(list.getChildAt(0)).contains("日本本土版 柔软亲肤 | 花王纸尿裤 S号 82片"));
        // Selecting row 9, the last row of the first page of ten, brings in the next page. The
        // remaining two views make 12 rows in total.
        list.setSelection(9);
        rows(footprints, 12);
        // Row 0 opens product detail. Only the started intent is checked; the activity itself is
        // not built.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent product = shadowOf(footprints).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
    }

    @Test
    public void oneFootprintIsDeletedAndAllAreClearedAfterConfirming() {
        Activity footprints = openFootprints();
        ListView list = rows(footprints, 10);
        // Tapping this view in the first row removes product 12, both from the list and from the
        // server's record.
        list.getChildAt(0).findViewById(R.id.product_detail).performClick();
        waitUntil(() -> !visibleTexts(list).contains("日本本土版 柔软亲肤 | 花王纸尿裤 S号 82片"));
        // The trailing comma makes the match cover the whole number 12, so an id such as 120 would
        // not match.
        assertFalse(serve("browse/list").contains("\"productId\":12,"));

        footprints.findViewById(R.id.title_right).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("清空足迹", shadowOf(dialog).getTitle().toString());
        // After the positive button the server still lists product 11, so that button leaves the
        // footprints in place.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(serve("browse/list").contains("\"productId\":11,"));
        footprints.findViewById(R.id.title_right).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Clearing finishes asynchronously. The server is checked only after the success toast has
        // appeared.
        waitUntil(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serve("browse/list").contains("\"data\":[]"));
        rows(footprints, 0);
    }
}
