/*
 * The tests drive HixgoWebViewActivity and the home WebView of MainActivity, with pages served by
 * the local server through Browser. Links are either "#hgapp&key=value&..." commands the app
 * handles itself or ordinary URLs it loads in the view. The local tap() advances the looper clock
 * 600 ms before each tap, so the app's half-second ignore window is over. It then idles the looper
 * and returns the activity that tap started, or null. Login state from logIn() carries over
 * between commands within one test.
 */
package com.teldetra.hixgo.web;

import static com.teldetra.hixgo.web.Browser.BASE;
import static com.teldetra.hixgo.web.Browser.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.HixgoWebViewActivity;
import com.teldetra.hixgo.activities.LoginActivity;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.MyCollection;
import com.teldetra.hixgo.activities.ProductDetailActivity;
import com.teldetra.hixgo.activities.SearchActivity;
import com.teldetra.hixgo.activities.ShareActivity;
import com.teldetra.hixgo.app.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

/** J59 in-app web pages and J7 in-app links. */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends AppTestSupport {

    /** Taps a link after the half second in which the app ignores a second tap. */
    private static Intent tap(Activity page, String link) {
        // 600 ms clears the 500 ms window with a margin; a smaller step would make every second
        // tap come back null.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        Browser.tap((WebView) page.findViewById(R.id.webview), link);
        shadowOf(Looper.getMainLooper()).idle();
        // This takes the started intent off the shadow's queue, so a later check sees only newer
        // starts.
        return shadowOf(page).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aPageShowsItsTitleAndTheShareButtonItsMetasAskFor() {
        MainActivity main = startMain();
        logIn();
        main.findViewById(R.id.main_tab_me).performClick();
        waitUntil(() -> main.findViewById(R.id.invite) != null);
        main.findViewById(R.id.invite).performClick();
        Activity page = follow(main);
        WebView web = page.findViewById(R.id.webview);
        // Pages from the app's own server are loaded with the user's token added as a query
        // parameter.
        assertEquals(BASE + "page/invite?userToken=" + UserSession.getInstance().getToken(),
                shadowOf(web).getLastLoadedUrl());
        // Title and share data come only from the page's head, so nothing below holds before this
        // runs.
        Browser.show(web);
        assertEquals("邀请好友", ((TextView) page.findViewById(R.id.title_center)).getText().toString());
        // The invite page hides the collect button.
        assertEquals(View.GONE, page.findViewById(R.id.btn_collect).getVisibility());
        page.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertOpens(ShareActivity.class, share);
        assertEquals("邀请你来Hixgo海淘", share.getStringExtra("share_title"));
        assertEquals("注册即送新人专享券", share.getStringExtra("share_content"));
        // The share image and URL come through getMeta from the page's metas.
        assertEquals(BASE + "img/share_logo.png", share.getStringExtra("share_image_url"));
        assertTrue(share.getStringExtra("share_url").startsWith(BASE + "page/app?inviter="));
        page.findViewById(R.id.title_left).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aProductLinkOnTheHomePageOpensTheProduct() {
        MainActivity main = startMain();
        // The home WebView exists, and has a URL, only after MainActivity has built and loaded it.
        waitUntil(() -> main.findViewById(R.id.content_web) != null
                && ((WebView) main.findViewById(R.id.content_web)).getUrl() != null);
        WebView home = main.findViewById(R.id.content_web);
        String html = Browser.show(home);
        // The product link is taken from the served HTML, not written here, so the test follows
        // the page's real markup.
        Browser.tap(home, Browser.link(html, "m=pd&pid=5"));
        Intent product = shadowOf(main).getNextStartedActivity();
        assertOpens(ProductDetailActivity.class, product);
        assertEquals(5, product.getIntExtra("product_id", 0));
    }

    @Test
    public void eachLinkCommandDoesItsPart() throws Exception {
        MainActivity main = startMain();
        WebView home = main.findViewById(R.id.content_web);
        waitUntil(() -> home.getUrl() != null);
        // The target is URL-encoded so its "://", ":" and "/" stay inside the u value; the command
        // sits in the fragment after "go#".
        String help = BASE + "go#hgapp&m=u&u=" + URLEncoder.encode(BASE + "page/help", "UTF-8");
        Browser.tap(home, help);
        Activity page = follow(main);
        assertEquals(BASE + "page/help", page.getIntent().getStringExtra("web_url"));
        WebView web = page.findViewById(R.id.webview);

        // A command that needs an account asks for the login first.
        assertOpens(LoginActivity.class, tap(page, "#hgapp&lgi=y&m=store&st=pd&va=7"));
        logIn();
        // A second tap within half a second is ignored.
        assertOpens(ProductDetailActivity.class, tap(page, "#hgapp&m=pd&pid=3"));
        // Tapped straight after the previous tap with no clock step, so it falls inside the half
        // second and starts nothing.
        Browser.tap(web, "#hgapp&m=pd&pid=4");
        assertNull(shadowOf(page).getNextStartedActivity());
        // Malformed commands start nothing.
        assertNull(tap(page, "#hgapp&m=pd&pid=3a"));
        // A category list command without va is incomplete and starts nothing.
        assertNull(tap(page, "#hgapp&m=pl&ft=vc"));

        assertEquals("101", tap(page, "#hgapp&m=pl&ft=vc&va=101").getStringExtra("category_id"));
        // A non-ASCII keyword that is not URL-encoded still arrives as written.
        Intent keyword = tap(page, "#hgapp&m=pl&ft=kw&va=面膜");
        assertOpens(SearchActivity.class, keyword);
        assertEquals("面膜", keyword.getStringExtra("search_keyword"));
        // img and url are not encoded, and url itself holds "?id=12", so this checks that the
        // parser splits only on the first "=" of each part.
        Intent share = tap(page, "#hgapp&m=share&ti=" + URLEncoder.encode("好物", "UTF-8") + "&cont="
                + URLEncoder.encode("一起买", "UTF-8") + "&img=" + BASE + "img/k1.png&url=" + BASE + "page/knowledge?id=12");
        assertOpens(ShareActivity.class, share);
        assertEquals("好物", share.getStringExtra("share_title"));
        assertEquals("一起买", share.getStringExtra("share_content"));
        // A value holding "=" arrives whole.
        assertEquals(BASE + "page/knowledge?id=12", share.getStringExtra("share_url"));
        // A share with no title or text still opens the share screen.
        assertNull(tap(page, "#hgapp&m=share&url=" + BASE + "page/app").getStringExtra("share_title"));
        assertOpens(MyCollection.class, tap(page, "#hgapp&m=store&st=pd"));
        // Now logged in, the same lgi=y store command collects product 7 instead of asking for a
        // login.
        tap(page, "#hgapp&lgi=y&m=store&st=pd&va=7");
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Checked on the server itself, so the toast alone cannot pass for a saved collection.
        assertTrue(serve("collect/product/list").contains("\"productId\":7"));
        tap(page, "#hgapp&m=store&st=kn&va=2");
        // Knowledge collection shows no toast here, so the test polls the server list until item 2
        // appears.
        waitUntil(() -> serve("knowledge/collect/list").contains("\"knowledgeId\":2"));

        // Links that are not commands load in the page, with the token on the app server's host.
        tap(page, BASE + "page/app");
        // Links on BASE's host load in the view with the token appended.
        assertEquals(BASE + "page/app?userToken=" + UserSession.getInstance().getToken(),
                shadowOf(web).getLastLoadedUrl());
        tap(page, "http://images.example/x.png");
        // Links to other hosts load exactly as given, with no token.
        assertEquals("http://images.example/x.png", shadowOf(web).getLastLoadedUrl());
        // A link on that outside page to its own host gets no token either.
        tap(page, "http://images.example/y.png");
        assertEquals("http://images.example/y.png", shadowOf(web).getLastLoadedUrl());

        // pop closes the page; spc and ct also show the cart and the categories.
        tap(page, "#hgapp&m=pop");
        // pop finishes the page; the spc and ct commands are still tapped on this page object
        // after it.
        assertTrue(page.isFinishing());
        tap(page, "#hgapp&m=spc");
        // spc must switch MainActivity to the cart tab, and ct to the category tab, as the two
        // checks show.
        assertTrue(((RadioButton) main.findViewById(R.id.main_tab_cart)).isChecked());
        tap(page, "#hgapp&m=ct");
        assertTrue(((RadioButton) main.findViewById(R.id.main_tab_category)).isChecked());
    }
}
