/*
 * Tests the spec chooser started by a detail screen's add-cart or buy button. It checks the chips
 * in spec_flow_layout, which one starts checked, the price each chip shows, and adding to the
 * cart, which finishes the chooser and updates the detail's cart badge. Stock changed through
 * ShopServer shows sold-out specs disabled. A product without specs is added straight from its
 * detail screen, with no chooser.
 */
package com.teldetra.hixgo.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.ProductDetailActivity;
import com.teldetra.hixgo.activities.SpecProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import shopserver.ShopServer;

/** J17: choosing a spec and adding it to the cart, or adding a product without specs directly. */
@RunWith(RobolectricTestRunner.class)
public class SpecChoiceTest extends ProductTestSupport {

    /**
     * Chips are the flow layout's children in display order.
     */
    private static RadioButton chip(Activity spec, int i) {
        return (RadioButton) ((ViewGroup) spec.findViewById(R.id.spec_flow_layout)).getChildAt(i);
    }

    @Test
    public void chosenSpecGoesToTheCartWhichTheCartIconOpens() {
        ProductDetailActivity detail = openProduct(3, R.id.firstGridCell, "M号");
        detail.findViewById(R.id.btn_add_cart).performClick();
        SpecProductActivity spec = (SpecProductActivity) follow(detail);
        assertEquals(Arrays.asList("S号", "M号", "L号"), visibleTexts(spec.findViewById(R.id.spec_flow_layout)));
        // The first size on sale is chosen, with its price.
        assertTrue(chip(spec, 0).isChecked());
        // S号 shows 129; choosing M号 switches the price to its 99 and unchecks S号.
        assertEquals("￥129", text(spec, R.id.text_price));
        chip(spec, 1).performClick();
        assertFalse(chip(spec, 0).isChecked());
        assertEquals("￥99", text(spec, R.id.text_price));

        spec.findViewById(R.id.button_product_buy).performClick();
        // Adding finishes the chooser once the server answers, so waiting for that keeps the toast
        // and badge checks after the add.
        waitUntil(spec::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.text_cart_badge).getVisibility());
        assertEquals("1", text(detail, R.id.text_cart_badge));

        detail.findViewById(R.id.image_cart).performClick();
        Activity cart = follow(detail);
        // The cart loads asynchronously, and it must list the M号 spec that was chosen.
        waitUntil(() -> visibleTexts(cart.getWindow().getDecorView()).toString().contains("花王纸尿裤 M号 64片"));
    }

    @Test
    public void soldOutSpecsAreDisabledAndAProductWithoutSpecsIsAddedDirectly() {
        ProductDetailActivity detail = openProduct(1, R.id.firstGridCell, "1段");
        detail.findViewById(R.id.btn_buy).performClick();
        SpecProductActivity spec = (SpecProductActivity) follow(detail);
        assertEquals(Arrays.asList("1段", "2段", "3段"), visibleTexts(spec.findViewById(R.id.spec_flow_layout)));
        assertTrue(chip(spec, 0).isChecked());
        assertTrue(chip(spec, 1).isEnabled());
        // At this point the third stage is sold out and disabled, while the first on sale, 1段, is
        // checked.
        assertFalse(chip(spec, 2).isEnabled());
        spec.findViewById(R.id.button_back_product).performClick();
        assertTrue(spec.isFinishing());

        // With every stage sold out nothing is chosen, and buy adds nothing.
        ShopServer.setProductStock(1, 2, 0);
        ShopServer.setProductStock(2, 2, 0);
        // openProduct loads the product again, so the new chooser reflects the stock just set.
        ProductDetailActivity soldOut = openProduct(1, R.id.firstGridCell, "1段");
        soldOut.findViewById(R.id.btn_buy).performClick();
        SpecProductActivity none = (SpecProductActivity) follow(soldOut);
        // A single assertion covers both chips being disabled and the first one being unchecked.
        assertFalse(chip(none, 0).isEnabled() || chip(none, 1).isEnabled() || chip(none, 0).isChecked());
        none.findViewById(R.id.button_product_buy).performClick();
        // With nothing chosen, buy neither finishes the chooser nor shows a toast.
        assertFalse(none.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        ProductDetailActivity plain = openProduct(1, R.id.secondGridCell, "成人奶粉");
        plain.findViewById(R.id.btn_buy).performClick();
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // No chooser screen was started for the product without specs.
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertEquals("1", text(plain, R.id.text_cart_badge));
        // The next start's config carries the count to the badge of any product.
        assertEquals("1", text(openProduct(3, R.id.secondGridCell, "拉拉裤"), R.id.text_cart_badge));
    }
}
