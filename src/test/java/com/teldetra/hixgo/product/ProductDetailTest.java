package com.teldetra.hixgo.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshWebViewForScoller;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** J13 product detail, J14 its video, J15 its tax note. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends ProductTestSupport {

    private static final String PAGE = "http://127.0.0.1:" + PORT + "/page/product?tab=";

    @Test
    public void detailShowsTheServersProductAndPullsUpToItsWebPages() {
        ProductDetailActivity d = openProduct(1, R.id.firstGridCell, "1段");
        assertEquals("198", text(d, R.id.text_price));
        assertTrue(visibleTexts(d.findViewById(R.id.layout_scroll)).containsAll(Arrays.asList(
                "德国原装进口 温和配方 | 爱他美婴儿奶粉1段 800g", "德国", "小海说", "宝宝第一口奶粉，选德国原装。")));
        assertEquals(View.VISIBLE, d.findViewById(R.id.icon_bonded).getVisibility());
        // Two images and the video page, with the indicator.
        assertEquals(3, ((ViewPager) d.findViewById(R.id.image)).getAdapter().getCount());
        assertEquals(View.VISIBLE, d.findViewById(R.id.indicator).getVisibility());

        // Pulling up past the end shows the detail page below.
        PullToRefreshScrollView scroll = (PullToRefreshScrollView) d.findViewById(R.id.layout_scroll);
        ScrollView inner = scroll.getRefreshableView();
        inner.scrollTo(0, inner.getChildAt(0).getHeight());
        drag(scroll, 400, 100);
        WebView web = ((PullToRefreshWebViewForScoller) d.findViewById(R.id.layout_web)).getRefreshableView();
        assertEquals(PAGE + "detail&id=1", shadowOf(web).getLastLoadedUrl());
        View page = d.findViewById(R.id.layout_full_screen);
        showFrames(d);
        assertEquals(page.getHeight(), page.getScrollY());
        d.findViewById(R.id.tab_product_attr).performClick();
        assertEquals(PAGE + "attr&id=1", shadowOf(web).getLastLoadedUrl());
        d.findViewById(R.id.tab_question).performClick();
        assertEquals(PAGE + "question&id=1", shadowOf(web).getLastLoadedUrl());
        // Pulling the web page down goes back up.
        drag(d.findViewById(R.id.layout_web), 100, 400);
        showFrames(d);
        assertEquals(0, page.getScrollY());

        d.findViewById(R.id.text_wechat).performClick();
        assertEquals("微信号复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("hixgo_shop", ((ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }
}
