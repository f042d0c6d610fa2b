/*
 * Checks the collect button on a product's detail screen, using product 1's "1段" row. A logged-in
 * user collects and then uncollects it, and each new detail screen opened through openProduct must
 * show the state the server kept. A tap while logged out first goes to the login screen. Each tap
 * waits on its toast before the label is checked, so assertions run only after the server has
 * answered.
 */
package com.teldetra.hixgo.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.LoginActivity;
import com.teldetra.hixgo.activities.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J16: collecting a product from its detail, kept by the server for the user. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends ProductTestSupport {

    /**
     * Looks the button up on each call, since its label is the state under test.
     */
    private static Button collectButton(ProductDetailActivity detail) {
        return (Button) detail.findViewById(R.id.btn_collect);
    }

    /**
     * Waits on the latest toast rather than the label, because the label changes only once the
     * server answers; the toast text tells a collect from an uncollect.
     */
    private static void tapAndWait(ProductDetailActivity detail, String toast) {
        collectButton(detail).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collectedProductStaysCollectedForTheUserUntilUncollected() {
        startMain();
        logIn();
        ProductDetailActivity detail = openProduct(1, R.id.firstGridCell, "1段");
        assertEquals("收藏", collectButton(detail).getText().toString());
        tapAndWait(detail, "收藏成功");
        assertEquals("取消收藏", collectButton(detail).getText().toString());

        // A newly opened detail screen must read the collected state from the server, not from the
        // earlier screen.
        ProductDetailActivity again = openProduct(1, R.id.firstGridCell, "1段");
        assertEquals("取消收藏", collectButton(again).getText().toString());
        tapAndWait(again, "取消收藏成功");
        assertEquals("收藏", collectButton(again).getText().toString());
        assertEquals("收藏", collectButton(openProduct(1, R.id.firstGridCell, "1段")).getText().toString());
    }

    @Test
    public void collectingNeedsTheLoginScreenFirst() {
        ProductDetailActivity detail = openProduct(1, R.id.firstGridCell, "2段");
        collectButton(detail).performClick();
        // The tap starts the login screen instead of collecting, so the label stays "收藏".
        Activity login = follow(detail);
        assertTrue(login instanceof LoginActivity);
        assertEquals("收藏", collectButton(detail).getText().toString());
        ((EditText) login.findViewById(R.id.login_account)).setText(SEED_PHONE);
        ((EditText) login.findViewById(R.id.login_password)).setText(SEED_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        // Once the login screen finishes, the same detail screen is in front again, and its next
        // tap now collects.
        waitUntil(login::isFinishing);
        tapAndWait(detail, "收藏成功");
        assertEquals("取消收藏", collectButton(detail).getText().toString());
    }
}
