/*
 * Tests the collection screen reached from the main screen's me tab. It covers collected products
 * grouped by sale state, opening and uncollecting a product, and a reused row's countdown for a
 * product whose sale starts later. It also covers saved articles that open their web page and are
 * deleted, a failed next page, and collecting from inside an article's page. openCollection logs
 * in and collects two products and one article through serve, so every test starts from the same
 * three. shown waits for a list to hold a given row count; Browser.serve reads server state back.
 */
package com.teldetra.hixgo.coupon;

import static com.teldetra.hixgo.web.Browser.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.HixgoWebViewActivity;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.MyCollection;
import com.teldetra.hixgo.activities.ProductDetailActivity;
import com.teldetra.hixgo.web.Browser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.ShopServer;

/** J55, J56, J57: collected products and saved articles, and collecting inside an article's page. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest extends AppTestSupport {

    @Before
    public void freshServer() throws java.io.IOException {
        startServer();
    }

    private static Activity openCollection() {
        MainActivity main = startMain();
        logIn();
        // Collected earlier on their pages: a product on sale, one whose sale starts later, an article.
        serve("collect/product/add?productId=5");
        serve("collect/product/add?productId=6");
        serve("knowledge/collect/add?knowledgeId=3");
        main.findViewById(R.id.main_tab_me).performClick();
        waitUntil(() -> main.findViewById(R.id.collection) != null);
        main.findViewById(R.id.collection).performClick();
        Activity collection = follow(main);
        assertTrue(collection instanceof MyCollection);
        return collection;
    }

    /**
     * rows counts adapter entries without footers. The child-count check makes sure those rows are
     * laid out as well. The list is looked up again on return because a reload may replace it.
     */
    private static ListView shown(Activity screen, int list, int rows) {
        waitUntil(() -> {
            ListView view = screen.findViewById(list);
            return view != null && view.getAdapter() != null
                    && view.getAdapter().getCount() - view.getFooterViewsCount() == rows && view.getChildCount() >= rows;
        });
        return screen.findViewById(list);
    }

    @Test
    public void collectedProductsAreListedByStateAndARowOpensTheProduct() {
        Activity collection = openCollection();
        // Four rows: the 已上架 header, product 5, the 即将开抢 header and product 6.
        ListView list = shown(collection, R.id.collect_list, 4);
        List<String> texts = visibleTexts(list);
        assertEquals("已上架", texts.get(0));
        assertTrue(texts.containsAll(Arrays.asList("即将开抢", "日本本土版 活动自如 | 花王拉拉裤 L号 44片", "109", "后开抢")));
        // Child 1 is product 5's row, under the 已上架 header.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent product = shadowOf(collection).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(5, product.getIntExtra("product_id", 0));

        // Uncollected on its page, the product is gone from the list on return.
        serve("collect/product/delete?productId=5");
        // The uncollect went straight to the server. Returning from the product page reloads the
        // list, leaving the 即将开抢 header and product 6: two rows.
        shadowOf(collection).receiveResult(product, Activity.RESULT_CANCELED, null);
        shown(collection, R.id.collect_list, 2);
    }

    @Test
    public void aReusedRowShowsTheComingProductsLabelAndItsCountdownToANoonStart() {
        // The sale starts tomorrow at 12:30:00 local time, so the countdown is over zero and under
        // two days.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 12);
        start.set(Calendar.MINUTE, 30);
        start.set(Calendar.SECOND, 0);
        ShopServer.setSaleStart(6, start.getTimeInMillis());
        Activity collection = openCollection();
        ListView list = shown(collection, R.id.collect_list, 4);
        // Scrolled back up: the on-sale group's header binds again and its product's row is reused
        // for the coming product.
        list.getAdapter().getView(0, null, list);
        // Product 5's on-sale row is passed as the recycled view for product 6's position. The
        // start label and countdown must come back visible on it.
        View row = list.getAdapter().getView(3, list.getAdapter().getView(1, null, list), list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.start_label).getVisibility());
        TextView countdown = row.findViewById(R.id.countdown_text);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        Matcher time = Pattern.compile("(\\d+)天 (\\d+):(\\d+):(\\d+)").matcher(countdown.getText());
        assertTrue(countdown.getText().toString(), time.matches());
        // Turns the text into seconds: 1天 02:03:04 gives 86400 + 7200 + 180 + 4 = 93784.
        long left = Long.parseLong(time.group(1)) * 86400 + Long.parseLong(time.group(2)) * 3600
                + Long.parseLong(time.group(3)) * 60 + Long.parseLong(time.group(4));
        // Compared with the seconds actually left, within 60, to allow for time passing between
        // the two readings.
        assertEquals((start.getTimeInMillis() - System.currentTimeMillis()) / 1000, left, 60);
    }

    @Test
    public void uncollectingARowRemovesItFromTheServerAndTheList() {
        Activity collection = openCollection();
        shown(collection, R.id.collect_list, 4);
        // The list's load and its refresh each set a new adapter: the row tapped is the last one's.
        settle();
        ListView list = shown(collection, R.id.collect_list, 4);
        // Child 1 is product 5's row, and its button_buy uncollects it. Only the 即将开抢 group then
        // remains at the top.
        list.getChildAt(1).findViewById(R.id.button_buy).performClick();
        assertEquals(Arrays.asList("即将开抢", "日本本土版 活动自如 | 花王拉拉裤 L号 44片", "￥", "109"),
                visibleTexts(shown(collection, R.id.collect_list, 2)).subList(0, 4));
        // The server's product collection list no longer includes the removed product.
        assertFalse(serve("collect/product/list").contains("花王纸尿裤"));
    }

    @Test
    public void savedArticlesOpenTheirPageAndDeleteFromTheList() {
        Activity collection = openCollection();
        collection.findViewById(R.id.collection_tab_knowledge).performClick();
        shown(collection, R.id.knowledge_list_view, 1);
        // The tab's load and its refresh each set a new adapter: the rows tapped are the last one's.
        settle();
        ListView list = shown(collection, R.id.knowledge_list_view, 1);
        assertTrue(visibleTexts(list).contains("保税区商品为什么要缴税"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent page = shadowOf(collection).getNextStartedActivity();
        assertEquals(HixgoWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The article's URL is Browser.BASE plus the page path with id 3, the article collected in
        // openCollection.
        assertEquals(Browser.BASE + "page/knowledge?id=3", page.getStringExtra("web_url"));

        list.getChildAt(0).findViewById(R.id.button_ignore).performClick();
        waitUntil(() -> serve("knowledge/collect/list").contains("\"data\":[]"));
        // Only the footer is left once the article's row is gone.
        waitUntil(() -> list.getAdapter().getCount() == list.getFooterViewsCount());
    }

    /** The next page of saved articles fails to load: the list stops loading and says so. */
    @Test
    public void aNextPageOfArticlesThatFailsToLoadEndsTheLoading() throws java.io.IOException {
        Activity collection = openCollection();
        // Twelve more articles are collected, which is more than one page; id 3 was already
        // collected.
        for (int id = 1; id <= 12; id++) {
            serve("knowledge/collect/add?knowledgeId=" + id);
        }
        collection.findViewById(R.id.collection_tab_knowledge).performClick();
        // A full first page of ten (and the footer); the calls still under way land before the server stops.
        waitUntil(() -> collection.findViewById(R.id.knowledge_list_view) != null
                && ((ListView) collection.findViewById(R.id.knowledge_list_view)).getCount() == 11);
        ListView list = collection.findViewById(R.id.knowledge_list_view);
        settle();
        // settle runs the calls still under way before the stop, so only the next-page request
        // meets a stopped server.
        server.stop();
        // Scrolling a list height at a time until the last position, the footer, is visible asks
        // for the next page.
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            list.scrollListBy(list.getHeight());
        }
        waitUntil(() -> visibleTexts(list).contains("没有更多了"));
        // A new server is started on the same port and stored in server.
        server = shopserver.ShopServer.start(PORT);
    }

    private static void toggle(View collect, String message) {
        // Reset first, because 取消收藏成功 is shown twice; the earlier toast would otherwise end the
        // second wait at once.
        ShadowToast.reset();
        collect.performClick();
        waitUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anArticlesPageUncollectsAndCollectsItAndTheListFollowsOnReturn() {
        Activity collection = openCollection();
        collection.findViewById(R.id.collection_tab_knowledge).performClick();
        ListView list = shown(collection, R.id.knowledge_list_view, 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity page = follow(collection);
        Browser.show((WebView) page.findViewById(R.id.webview));
        View collect = page.findViewById(R.id.btn_collect);
        assertEquals(View.VISIBLE, collect.getVisibility());
        toggle(collect, "取消收藏成功");
        assertTrue(serve("knowledge/collect/list").contains("\"data\":[]"));
        toggle(collect, "收藏成功");
        assertTrue(serve("knowledge/collect/list").contains("\"knowledgeId\":3"));
        // Three toggles leave the article uncollected.
        toggle(collect, "取消收藏成功");

        page.findViewById(R.id.title_left).performClick();
        assertTrue(page.isFinishing());
        // The page's intent comes back with RESULT_CANCELED, as the real return would. The article
        // list has emptied, so no_data_view shows.
        shadowOf(collection).receiveResult(page.getIntent(), Activity.RESULT_CANCELED, null);
        waitUntil(() -> collection.findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE);
    }
}
