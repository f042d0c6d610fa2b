/*
 * Covers search: the entry screen with its hot words, keyword history and the keyboard's search
 * key; the results screen's sorting, tag filter, paging and pull-to-reload; and a category's
 * product list with the same sorting and filtering. Lists are read through their adapter items as
 * SearchProduct ids, so the checks compare id order, not row views. Every step that triggers a
 * server load waits until the expected ids appear. Screens are reached from the main screen or
 * built directly with Robolectric, and started screens are checked through the intents Robolectric
 * records.
 */
package com.teldetra.hixgo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.CategoryProductsActivity;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.ProductDetailActivity;
import com.teldetra.hixgo.activities.SearchActivity;
import com.teldetra.hixgo.activities.SearchProductActivity;
import com.teldetra.hixgo.models.Search;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J11 search entry, J12 search results, J10 a category's product list. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

    /** The ids of the products the list holds, in its order. */
    private static List<Integer> shown(ListView list) {
        // getCount and getItemAtPosition include items that are not laid out, and items that are
        // not products, such as a footer, are skipped.
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Search.SearchData.SearchProduct) {
                ids.add(((Search.SearchData.SearchProduct) item).productId);
            }
        }
        return ids;
    }

    /** Taps a view and waits until the list shows the given products. */
    private static void tapAndWait(Activity screen, int id, ListView list, Integer... expected) {
        screen.findViewById(id).performClick();
        // The wait passes only on the exact order, e.g. 1, 2, 3, 17, 4 after a sale sort.
        waitUntil(() -> shown(list).equals(Arrays.asList(expected)));
    }

    /** Types into the entry screen's field and presses the keyboard's search key. */
    private static boolean search(Activity entry, String text) {
        EditText input = (EditText) entry.findViewById(R.id.et_search);
        input.setText(text);
        // Calls the field's editor action listener directly, as the search key would; its result
        // tells whether a search was handled.
        return shadowOf(input).getOnEditorActionListener().onEditorAction(input, EditorInfo.IME_ACTION_SEARCH, null);
    }

    /**
     * Returns the results screen that the entry screen starts after searching for keyword.
     */
    private static SearchActivity searchFromHome(String keyword) {
        MainActivity main = startMain();
        main.findViewById(R.id.search_box).performClick();
        Activity entry = follow(main);
        search(entry, keyword);
        return (SearchActivity) follow(entry);
    }

    /** A pull far enough down: the frame hands it to its handler (its scroll animation never ends here). */
    private static void pull(PtrFrameLayout frame) throws ReflectiveOperationException {
        // The handler is private, so reflection reads mPtrHandler and starts the refresh without
        // the animation having to end.
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(frame)).onRefreshBegin(frame);
    }

    private static String footer(ListView list) {
        // The footer is the adapter's last item; a new view from the adapter shows its current
        // text even when it is not on screen.
        return ((TextView) list.getAdapter().getView(list.getCount() - 1, null, list)).getText().toString();
    }

    @Test
    public void searchEntryShowsTheHotWordsAndKeepsTheHistory() {
        MainActivity main = startMain();
        main.findViewById(R.id.search_box).performClick();
        Activity entry = follow(main);
        assertEquals(Arrays.asList("奶粉", "纸尿裤", "面膜", "鱼油", "维生素"), visibleTexts(entry.findViewById(R.id.category_flow)));
        assertTrue(visibleTexts(entry.findViewById(R.id.history_flow)).isEmpty());
        assertEquals(View.VISIBLE, entry.findViewById(R.id.txt_history_empty).getVisibility());

        ((ViewGroup) entry.findViewById(R.id.category_flow)).getChildAt(2).performClick();
        // A hot word starts the results screen with is_from_keyword set and the word as
        // search_keyword.
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_from_keyword", false));
        assertEquals("面膜", next.getStringExtra("search_keyword"));
        assertTrue(search(entry, "花王"));
        // lastKeyword drains the recorded intents, so each check sees only the latest search.
        assertEquals("花王", lastKeyword(entry));
        // An empty field searches the hint, the config's search words.
        assertTrue(search(entry, ""));
        assertEquals("奶粉", lastKeyword(entry));
        // Searching 面膜 a second time moves it to the front of the history rather than adding a
        // repeat.
        assertTrue(search(entry, "面膜"));
        // The field's clear button empties it; the back button closes the screen.
        entry.findViewById(R.id.btn_clear_history).performClick();
        assertEquals("", ((EditText) entry.findViewById(R.id.et_search)).getText().toString());
        entry.findViewById(R.id.ib_back).performClick();
        assertTrue(entry.isFinishing());

        // The history is newest first without repeats; its clear button empties it.
        Activity again = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        // Newest first: 面膜 from its second search, then 奶粉 from the hint, then 花王.
        assertEquals(Arrays.asList("面膜", "奶粉", "花王"), visibleTexts(again.findViewById(R.id.history_flow)));
        again.findViewById(R.id.clear_history).performClick();
        assertTrue(visibleTexts(again.findViewById(R.id.history_flow)).isEmpty());
        assertEquals(View.VISIBLE, again.findViewById(R.id.txt_history_empty).getVisibility());
    }

    private static String lastKeyword(Activity entry) {
        Intent last = null;
        // getNextStartedActivity removes each intent it returns, so looping until null empties the
        // queue and keeps the last one.
        for (Intent i; (i = shadowOf(entry).getNextStartedActivity()) != null; ) {
            last = i;
        }
        // Null when no search started a screen.
        return last == null ? null : last.getStringExtra("search_keyword");
    }

    @Test
    public void withoutAConfigTheEntryOffersItsOwnWordsAndKeepsTenSearches() {
        Activity entry = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        // Without a config, the hot words are the screen's own list, repeats included.
        assertEquals(Arrays.asList("抗衰老", "延缓衰老", "营养保健品", "延缓衰老", "减肥", "营养保健品", "抗衰老", "减肥"),
                visibleTexts(entry.findViewById(R.id.category_flow)));
        // The default hint is no keyword: nothing is searched.
        assertFalse(search(entry, ""));
        assertNull(shadowOf(entry).getNextStartedActivity());
        // Eleven searches, 词0 to 词10, against a history of ten: the oldest, 词0, drops out.
        for (int i = 0; i < 11; i++) {
            search(entry, "词" + i);
        }
        Activity again = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        assertEquals(Arrays.asList("词10", "词9", "词8", "词7", "词6", "词5", "词4", "词3", "词2", "词1"),
                visibleTexts(again.findViewById(R.id.history_flow)));
    }

    @Test
    public void searchResultsSortFilterByTagAndOpenAProduct() {
        SearchActivity results = searchFromHome("奶粉");
        ListView list = (ListView) results.findViewById(R.id.list_view);
        waitUntil(() -> shown(list).size() == 5);
        // The default order for this keyword is by id.
        assertEquals(Arrays.asList(1, 2, 3, 4, 17), shown(list));
        assertEquals(Arrays.asList("爱他美", "雅培"), visibleTexts(results.findViewById(R.id.rg_filter)));

        tapAndWait(results, R.id.sort_sale, list, 1, 2, 3, 17, 4);
        // The first tap on price sorts and labels the button 价格最低; a second tap reverses both the
        // order and the label.
        tapAndWait(results, R.id.sort_price, list, 4, 3, 1, 2, 17);
        assertEquals("价格最低", ((TextView) results.findViewById(R.id.sort_price)).getText().toString());
        tapAndWait(results, R.id.sort_price, list, 17, 1, 2, 3, 4);
        assertEquals("价格最高", ((TextView) results.findViewById(R.id.sort_price)).getText().toString());
        tapAndWait(results, R.id.sort_default, list, 1, 2, 3, 4, 17);

        RadioGroup tags = (RadioGroup) results.findViewById(R.id.rg_filter);
        // The second tag keeps only products 4 and 17.
        tags.getChildAt(1).performClick();
        waitUntil(() -> shown(list).equals(Arrays.asList(4, 17)));
        assertFalse(results.isFinishing());

        // Row 1 of the filtered list 4, 17 is product 17.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity detail = follow(results);
        assertTrue(detail instanceof ProductDetailActivity);
        assertEquals(17, detail.getIntent().getIntExtra("product_id", 0));

        // The results screen's search field goes back to the entry screen with the current
        // keyword.
        results.findViewById(R.id.et_search).performClick();
        Intent back = shadowOf(results).getNextStartedActivity();
        assertEquals(SearchProductActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("奶粉", back.getStringExtra("search_keyword"));
        // sort_price_layout closes the results screen.
        results.findViewById(R.id.sort_price_layout).performClick();
        assertTrue(results.isFinishing());
    }

    @Test
    public void resultsPageByFifteenUntilTheEndAndAnEmptySearchSaysSo() throws ReflectiveOperationException {
        // Spaces only (what is left of a pre-filled keyword) search the whole catalogue.
        SearchActivity results = searchFromHome("  ");
        ListView list = (ListView) results.findViewById(R.id.list_view);
        // The first page holds 15 products.
        waitUntil(() -> shown(list).size() == 15);
        // Selecting near the end and running the looper for 100 ms loads the next page; it adds 3,
        // for 18 in all.
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        waitUntil(() -> shown(list).size() == 18);
        assertEquals(Arrays.asList(16, 17, 18), shown(list).subList(15, 18));
        // After the last page, the footer says there are no more.
        waitUntil(() -> "没有更多了".equals(footer(list)));
        // A pull, which starts with the list at its top, reloads the first page in place of the list.
        list.setSelection(0);
        pull((PtrFrameLayout) results.findViewById(R.id.load_more_list_view_ptr_frame));
        waitUntil(() -> shown(list).size() == 15);
        assertEquals(Arrays.asList(1, 2, 3), shown(list).subList(0, 3));

        // A keyword that matches nothing shows the empty view and no products.
        SearchActivity none = searchFromHome("不存在的商品");
        waitUntil(() -> none.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, shown((ListView) none.findViewById(R.id.list_view)).size());
    }

    @Test
    public void aCategorysProductsSortFilterByTagAndOpenAProduct() {
        MainActivity main = startMain();
        main.findViewById(R.id.main_tab_category).performClick();
        // Idling lets the tab switch run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView right = (RecyclerView) main.findViewById(R.id.product_list);
        waitUntil(() -> right.getChildCount() > 0);
        // The header of the first category row opens that category's product list.
        right.getChildAt(0).findViewById(R.id.itemHeaderTitle).performClick();
        CategoryProductsActivity products = (CategoryProductsActivity) follow(main);
        assertTrue(visibleTexts(products.titleBarLayout).contains("奶粉"));
        assertEquals(View.VISIBLE, products.findViewById(R.id.banner_image).getVisibility());
        ListView list = (ListView) products.findViewById(R.id.store_product_list);
        waitUntil(() -> shown(list).size() == 5);
        assertEquals(Arrays.asList(1, 2, 3, 4, 17), shown(list));
        // Five products fit in one page, so the footer already says there are no more.
        assertEquals("没有更多了", footer(list));

        tapAndWait(products, R.id.sale_sort, list, 1, 2, 3, 17, 4);
        tapAndWait(products, R.id.price_sort, list, 4, 3, 1, 2, 17);
        tapAndWait(products, R.id.price_sort, list, 17, 1, 2, 3, 4);
        RadioGroup tags = (RadioGroup) products.findViewById(R.id.category_radio_group);
        assertEquals(Arrays.asList("爱他美", "雅培"), visibleTexts(tags));
        tags.getChildAt(1).performClick();
        // The filter keeps the price order from the taps above, so 17 comes before 4.
        waitUntil(() -> shown(list).equals(Arrays.asList(17, 4)));
        // Tapping the chosen tag again drops the filter.
        ((RadioGroup) products.findViewById(R.id.category_radio_group)).getChildAt(1).performClick();
        waitUntil(() -> shown(list).size() == 5);
        assertFalse(products.isFinishing());

        // Row 0 is product 17, because the price order still applies.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = follow(products);
        assertEquals(17, detail.getIntent().getIntExtra("product_id", 0));
        // right_btn opens the search entry; common_search closes the screen.
        products.findViewById(R.id.right_btn).performClick();
        assertTrue(follow(products) instanceof SearchProductActivity);
        products.findViewById(R.id.common_search).performClick();
        assertTrue(products.isFinishing());
    }
}
