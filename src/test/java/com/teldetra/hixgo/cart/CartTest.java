/*
 * Tests the cart, both as the main screen's cart tab and as CartActivity. The cases are: lines
 * added from product pages, per-group totals with postage, edit-mode count changes, group and line
 * checks, stock and off-sale limits, the empty state, and the login gate on buying. Most tests log
 * in, add products through addToCart, open the tab, and find rows by their texts with row. count()
 * and api read the server's side to confirm that a tap reached it. ShopServer changes seeded stock
 * in the middle of a test.
 */
package com.teldetra.hixgo.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.CartActivity;
import com.teldetra.hixgo.activities.LoginActivity;
import com.teldetra.hixgo.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** J19: the cart (main screen's cart tab, or CartActivity) and the rules it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CartTest extends CartSupport {

    /**
     * Reads, as a string, the count of the first line of the first cart group on the server.
     * Gson's get(0) throws if the cart or group is empty.
     */
    static String count() {
        return api("cart/list").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("carts").get(0).getAsJsonObject().get("count").getAsString();
    }

    @Test
    public void cartTabShownAgainShowsWhatWasAddedMeanwhile() {
        MainActivity main = startMain();
        logIn();
        addToCart(9, "维生素C泡腾片");
        // This ListView is kept from the first open. After going home and back, the same object
        // must show the line added in between.
        ListView list = openCartTab(main);
        main.findViewById(R.id.main_tab_home).performClick();
        addToCart(10, "深海鱼油");
        openCartTab(main);
        waitUntil(() -> visibleTexts(list).toString().contains("深海鱼油"));
    }

    @Test
    public void cartTabShowsTheAddedProductAndEditsIt() {
        MainActivity main = startMain();
        logIn();
        addToCart(9, "维生素C泡腾片");
        ListView list = openCartTab(main);
        assertTrue(visibleTexts(row(list, "维生素C泡腾片")).contains("x1"));
        // 59 is under the group's free-postage line of 99, so 10 postage is added.
        assertTrue(visibleTexts(row(list, "已选1件")).containsAll(java.util.Arrays.asList(
                "商品总价：￥59", "满99元包邮", "合计(含运费)：￥69")));

        // A tap on the line opens its product.
        list.performItemClick(row(list, "维生素C泡腾片"), 1, 1);
        assertEquals(9, shadowOf(main).getNextStartedActivity().getIntExtra("product_id", 0));

        // In edit mode the name gives way to the - count + controls.
        Button edit = ((View) list.getParent().getParent()).findViewById(R.id.more_button);
        // The edit button is outside the list, found through the list's grandparent; its text
        // turning to 完成 marks edit mode.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        // From here rows are found by price, because in edit mode the name is no longer shown and
        // row(list, name) would miss the line.
        waitUntil(() -> row(list, "￥59").findViewById(R.id.cartItemEdit).isShown());
        row(list, "￥59").findViewById(R.id.cartItemEditBtnAdd).performClick();
        // 118 is 2 × 59. That reaches the free-postage line of 99, so no postage is added, unlike
        // 69 = 59 + 10 for a single unit.
        waitUntil(() -> visibleTexts(list).contains("合计(含运费)：￥118"));
        // The server's count confirms the + tap was sent, not only redrawn.
        assertEquals("2", count());
        row(list, "￥59").findViewById(R.id.cartItemEditBtnRemove).performClick();
        waitUntil(() -> visibleTexts(list).contains("合计(含运费)：￥69"));
        // At 1 the minus button is disabled, and a tap sends nothing.
        View minus = row(list, "￥59").findViewById(R.id.cartItemEditBtnRemove);
        assertFalse(minus.isEnabled());
        minus.performClick();
        // A refused tap gives nothing to wait for, so the looper runs 300 ms of simulated time
        // before the server count is checked.
        idle(300);
        assertEquals("1", count());

        row(list, "￥59").findViewById(R.id.cartItemCheck).performClick();
        waitUntil(() -> visibleTexts(list).contains("已选0件"));
        assertFalse(row(list, "已选0件").findViewById(R.id.buyCartBuy).isEnabled());

        row(list, "￥59").findViewById(R.id.cartItemDelete).performClick();
        // Deleting the only line empties the cart, so the empty layout replaces the list and the
        // edit button is hidden.
        waitUntil(() -> main.findViewById(R.id.empty_layout).isShown());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, edit.getVisibility());
    }

    @Test
    public void groupChecksCountOnlyTheirGroupAndStockLimitsTheLines() {
        MainActivity main = startMain();
        logIn();
        addToCart(9, "维生素C泡腾片");
        addToCart(10, "深海鱼油");
        addToCart(4, "全安素");
        ListView list = openCartTab(main);
        // Both 保税区发货 lines together pass 99, so 217 holds no postage. That is why the 59 line
        // alone pays 10 again below.
        assertTrue(visibleTexts(row(list, "保税区发货", "已选2件")).contains("合计(含运费)：￥217"));

        // The header check toggles only its own group: the 国内发货 group keeps 已选1件.
        row(list, "保税区发货").findViewById(R.id.groupHeaderCheck).performClick();
        // row(list, group, "已选") finds a group's summary row, the first 已选 row after that group's
        // header.
        waitUntil(() -> visibleTexts(row(list, "保税区发货", "已选")).contains("已选0件"));
        assertFalse(row(list, "保税区发货", "已选0件").findViewById(R.id.buyCartBuy).isEnabled());
        assertTrue(visibleTexts(row(list, "国内发货", "已选")).contains("已选1件"));
        row(list, "保税区发货").findViewById(R.id.groupHeaderCheck).performClick();
        waitUntil(() -> visibleTexts(row(list, "保税区发货", "已选")).contains("已选2件"));
        // One line unchecked: the group is no longer all checked, and 59 pays postage again.
        row(list, "深海鱼油").findViewById(R.id.cartItemCheck).performClick();
        waitUntil(() -> visibleTexts(row(list, "保税区发货", "已选")).contains("合计(含运费)：￥69"));
        assertFalse(((android.widget.CheckBox) row(list, "保税区发货").findViewById(R.id.groupHeaderCheck)).isChecked());

        // One left in stock: + is refused. Product 4 goes off sale: its line shows 已失效.
        ShopServer.setProductStock(9, 1, 1);
        ShopServer.setProductStock(4, 2, 0);
        ((View) list.getParent().getParent()).findViewById(R.id.more_button).performClick();
        waitUntil(() -> row(list, "￥59").findViewById(R.id.cartItemEdit).isShown());
        // The 59 line holds one unit, and + asks for a second while stock allows one, so the tap
        // is refused with 库存不足.
        row(list, "￥59").findViewById(R.id.cartItemEditBtnAdd).performClick();
        waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh CartActivity is built so the cart is loaded after both stock changes.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ListView cartList = cart.findViewById(R.id.cart_list);
        waitUntil(() -> visibleTexts(cartList).contains("已失效"));
        View gone = row(cartList, "全安素");
        // The off-sale line shows no check box, so its group has nothing selected and its buy
        // button stays disabled.
        assertFalse(gone.findViewById(R.id.cartItemCheck).isShown());
        assertTrue(visibleTexts(row(cartList, "国内发货", "已选")).contains("已选0件"));
        assertFalse(row(cartList, "国内发货", "已选0件").findViewById(R.id.buyCartBuy).isEnabled());
        // The refused + left the 59 line at one unit.
        assertTrue(visibleTexts(row(cartList, "维生素C泡腾片")).contains("x1"));
    }

    @Test
    public void emptyCartOffersShopping() {
        MainActivity main = startMain();
        // No login here, so the cart is empty and the tab shows the empty layout.
        main.findViewById(R.id.main_tab_cart).performClick();
        waitUntil(() -> main.findViewById(R.id.empty_layout) != null && main.findViewById(R.id.empty_layout).isShown());
        assertTrue(visibleTexts(main.findViewById(R.id.empty_layout)).contains("购物车还是空的"));
        main.findViewById(R.id.start_shop_button).performClick();
        // Lets the tab switch run before the home tab's radio button is read.
        idle(100);
        assertTrue(((RadioButton) main.findViewById(R.id.main_tab_home)).isChecked());

        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitUntil(() -> cart.findViewById(R.id.empty_layout).isShown());
        // In CartActivity the same button starts MainActivity instead of switching tabs.
        cart.findViewById(R.id.start_shop_button).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        cart.findViewById(R.id.back_icon).performClick();
        assertTrue(cart.isFinishing());
    }

    @Test
    public void buyingNeedsLogin() {
        MainActivity main = startMain();
        // Adding works without login, since the line shows below with 已选1件; only the buy tap leads
        // to LoginActivity.
        addToCart(4, "全安素");
        ListView list = openCartTab(main);
        row(list, "已选1件").findViewById(R.id.buyCartBuy).performClick();
        Activity next = follow(main);
        assertTrue(next instanceof LoginActivity);
    }
}
