/*
 * Opens product detail screens through ProductTestSupport.openProduct and checks what they show
 * from the test server. This covers the price and texts, the image pager, the web pages reached by
 * pulling up, the WeChat copy, the video page and player, the tax note, and activity pricing with
 * its countdown. Views are inspected directly through Robolectric shadows. Where a step is posted
 * or animated, the test advances the main looper or draws frames before asserting.
 */
package com.teldetra.hixgo.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.graphics.Paint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshWebViewForScoller;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.PlayVideoActivity;
import com.teldetra.hixgo.activities.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;

/** J13 product detail, J14 its video, J15 its tax note. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends ProductTestSupport {

    /**
     * Base of the web page URLs; each tab adds its name and the product id, e.g. PAGE +
     * "detail&id=1".
     */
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
        // Scrolls the inner view to its end, so that the drag from 400 to 100 pulls past the
        // bottom instead of scrolling the content.
        inner.scrollTo(0, inner.getChildAt(0).getHeight());
        drag(scroll, 400, 100);
        WebView web = ((PullToRefreshWebViewForScoller) d.findViewById(R.id.layout_web)).getRefreshableView();
        assertEquals(PAGE + "detail&id=1", shadowOf(web).getLastLoadedUrl());
        View page = d.findViewById(R.id.layout_full_screen);
        // Lets the running scroll finish, after which the full-screen layout is scrolled by
        // exactly its own height, showing the web part.
        showFrames(d);
        assertEquals(page.getHeight(), page.getScrollY());
        // Each tab reloads the same web view with another tab value; the id stays that of the
        // product.
        d.findViewById(R.id.tab_product_attr).performClick();
        assertEquals(PAGE + "attr&id=1", shadowOf(web).getLastLoadedUrl());
        d.findViewById(R.id.tab_question).performClick();
        assertEquals(PAGE + "question&id=1", shadowOf(web).getLastLoadedUrl());
        // Pulling the web page down goes back up.
        drag(d.findViewById(R.id.layout_web), 100, 400);
        // Frames again, so the scroll back to 0 completes before it is read.
        showFrames(d);
        assertEquals(0, page.getScrollY());

        // Tapping the WeChat text puts the account name on the clipboard and toasts success.
        d.findViewById(R.id.text_wechat).performClick();
        assertEquals("微信号复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("hixgo_shop", ((ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void videoIconShowsTheVideoPageWhosePlayButtonPlaysTheServersVideo() {
        ProductDetailActivity d = openProduct(1, R.id.firstGridCell, "1段");
        ViewPager pager = (ViewPager) d.findViewById(R.id.image);
        assertEquals(View.VISIBLE, d.findViewById(R.id.image_video).getVisibility());
        d.findViewById(R.id.image_video).performClick();
        // Idling the main looper lets the pager's change from the icon tap run before the current
        // item is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Item 2 is the third page, after the two images: the video page.
        assertEquals(2, pager.getCurrentItem());
        View play = null;
        // The pager keeps several pages as children, and only the video page's play button is
        // visible, so the loop ends holding that one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.play_button);
            if (button.getVisibility() == View.VISIBLE) {
                play = button;
            }
        }
        play.performClick();
        // The play button starts the player screen with the server's video path.
        PlayVideoActivity player = (PlayVideoActivity) follow(d);
        VideoView video = (VideoView) player.findViewById(R.id.video);
        assertEquals("http://127.0.0.1:" + PORT + "/video/p1.mp4", shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // The player starts the video at once and hides its title bar.
        assertEquals(View.GONE, player.titleBarLayout.getVisibility());
        // Calls the prepared listener directly, because Robolectric's VideoView loads nothing;
        // being prepared must not close the player.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertFalse(player.isFinishing());
        // A stream that fails closes the player.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertTrue(player.isFinishing());
    }

    @Test
    public void taxNoteShowsTheTaxOfThePriceAndItsRate() {
        ProductDetailActivity d = openProduct(1, R.id.firstGridCell, "1段");
        assertEquals(View.VISIBLE, d.findViewById(R.id.text_tax_view).getVisibility());
        d.findViewById(R.id.text_tax_view).performClick();
        // The tax note opens a screen of its own.
        Activity tax = follow(d);
        // 11.9% of 198 is 23.56: under 50, so it is struck through as exempt.
        assertEquals("23.56", text(tax, R.id.text_tax_amount));
        assertEquals(View.VISIBLE, tax.findViewById(R.id.text_tax_exemption).getVisibility());
        // The rate text states the 50 limit that the amount above is checked against.
        assertEquals("本商品适用税率为11.9%，若订单总税额<=50元免征", text(tax, R.id.text_tax_ratio));
        tax.findViewById(R.id.button_back_tax).performClick();
        assertTrue(tax.isFinishing());
        // A product without tax has no tax note.
        ProductDetailActivity untaxed = openProduct(1, R.id.secondGridCell, "成人奶粉");
        assertEquals(View.GONE, untaxed.findViewById(R.id.text_tax_view).getVisibility());
    }

    @Test
    public void activityPriceAndCountdownShowOnlyWhileTheActivityRuns() {
        // Row 3's first cell, "M号", is in a running activity: its activity price, 99, shows as the
        // price, and the normal 129 is struck through.
        ProductDetailActivity running = openProduct(3, R.id.firstGridCell, "M号");
        assertEquals("99", text(running, R.id.text_price));
        TextView original = (TextView) running.findViewById(R.id.text_original_price);
        assertEquals("￥129", original.getText().toString());
        // Tests only the strike-through bit of the paint flags.
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, running.findViewById(R.id.layout_countdown).getVisibility());
        // Only the start of the countdown is compared, because its later digits keep changing.
        assertTrue(text(running, R.id.view_countdown).startsWith("2天 23:"));
        // An activity that has not started yet: the normal price, no countdown.
        ProductDetailActivity coming = openProduct(3, R.id.secondGridCell, "拉拉裤");
        assertEquals("139", text(coming, R.id.text_price));
        // When no activity is running, the original price view is left empty rather than hidden.
        assertEquals("", text(coming, R.id.text_original_price));
        assertEquals(View.GONE, coming.findViewById(R.id.layout_countdown).getVisibility());
    }
}
