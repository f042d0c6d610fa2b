/*
 * Tests the main screen's tabs, the home topics and the category tree. shownTab finds the one
 * visible top-level fragment, and tap clicks a view and then runs the main looper so the fragment
 * change has been applied. Tabs are switched through the tab bar, the popup menu and EventBus
 * result codes. Home shows one WebView page per server topic, loads its pages again after being
 * recreated from saved state, and keeps a page on screen when one of its resources fails to load.
 * The category tab shows a two-level tree whose cells and title rows open product lists.
 */
package com.teldetra.hixgo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.PopupMenu;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.CategoryProductsActivity;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.SearchProductActivity;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.fragments.CartFragment;
import com.teldetra.hixgo.fragments.HomeFragment;
import com.teldetra.hixgo.fragments.SearchFragment;
import com.teldetra.hixgo.fragments.UserCenterFragment;
import com.teldetra.hixgo.views.widgets.PagerSlidingTabStrip;
import com.teldetra.hixgo.web.Browser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import de.greenrobot.event.EventBus;

/** J4 main tabs, J8 home topics, J9 the category tree. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {

    /** The tab fragment the user sees now. */
    private static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        // The fragment list can contain null entries, which are skipped. Only the activity's own
        // fragments are looked at, not their child fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && !f.isHidden()) {
                // The test fails as soon as a second visible fragment appears, so exactly one tab
                // may be showing at a time.
                assertTrue("one tab at a time", shown == null);
                shown = f;
            }
        }
        return shown;
    }

    /** Taps a view of the main screen and lets the tab change take place. */
    private static void tap(Activity main, int id) {
        main.findViewById(id).performClick();
        // Fragment switches are posted to the main looper. Without idling, shownTab would still
        // see the old tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsMenuAndEventCodesSwitchTheShownFragment() {
        MainActivity main = startMain();
        assertTrue(shownTab(main) instanceof HomeFragment);
        tap(main, R.id.main_tab_category);
        assertTrue(shownTab(main) instanceof SearchFragment);
        tap(main, R.id.main_tab_cart);
        assertTrue(shownTab(main) instanceof CartFragment);
        tap(main, R.id.main_tab_me);
        assertTrue(shownTab(main) instanceof UserCenterFragment);
        tap(main, R.id.main_tab_home);
        assertTrue(shownTab(main) instanceof HomeFragment);
        // The menu lists the tabs; choosing one switches to it.
        tap(main, R.id.main_menu);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 2 of the menu is the cart, matching the cart's place among the tabs.
        assertEquals("购物车", menu.getMenu().getItem(2).getTitle().toString());
        // The shadow popup does not click menu items itself, so the test calls the item listener
        // directly.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof CartFragment);
        tap(main, R.id.main_tab_home);

        // 30002 (link "spc") shows the cart, 30003 (link "ct", the home icon) the categories,
        // 30001 (back to shopping) the home tab.
        EventBus.getDefault().post(new ResultHolder(30002));
        // The event is handled on the main looper, so the looper is idled before the visible tab
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof CartFragment);
        tap(main, R.id.main_tab_home);
        // The home screen's search button switches to the category tab, which is SearchFragment.
        // Code 30001 then returns to home.
        tap(main, R.id.search_btn);
        assertTrue(shownTab(main) instanceof SearchFragment);
        EventBus.getDefault().post(new ResultHolder(30001));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof HomeFragment);
    }

    @Test
    public void homeShowsTheServersTopicsAsTabsOfTheirPages() throws IOException {
        MainActivity main = startMain();
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) main.findViewById(R.id.tabs);
        // The three tab titles appear only after the server's topic list has loaded.
        waitUntil(() -> visibleTexts(strip).size() == 3);
        assertEquals(Arrays.asList("精选", "母婴", "美妆"), visibleTexts(strip));
        // Each tab is a web page of the server's topic, asked with the session's token.
        List<Fragment> pages = shownTab(main).getChildFragmentManager().getFragments();
        waitUntil(() -> ((WebView) pages.get(0).getView().findViewById(R.id.content_web)).getUrl() != null);
        String url = shadowOf((WebView) pages.get(0).getView().findViewById(R.id.content_web)).getLastLoadedUrl();
        // The URL carries whatever token the session holds at this moment.
        assertEquals("http://127.0.0.1:" + PORT + "/page/topic?id=1&userToken=" + UserSession.getInstance().getToken(), url);
        // The server serves the topic's page with its products.
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            String html = page.next();
            assertTrue(html.contains("<title>精选</title>") && html.contains("资生堂红腰子精华"));
        }

        // A picture of the page that fails to load leaves the page shown, not the error view.
        WebView web = pages.get(0).getView().findViewById(R.id.content_web);
        Browser.show(web);
        // The request reports isForMainFrame false, so the error concerns a part of the page
        // rather than the page itself. The error argument is null.
        shadowOf(web).getWebViewClient().onReceivedError(web, subresource(url + "&logo.png"), null);
        assertEquals(View.GONE, pages.get(0).getView().findViewById(R.id.error_layout).getVisibility());

        tap(main, R.id.search_box);
        assertEquals(SearchProductActivity.class, follow(main).getClass());
    }

    /** Recreated from its saved state (as after the process was ended), home loads its pages again. */
    @Test
    public void homeRecreatedFromItsSavedStateLoadsItsPagesAgain() {
        // The first main screen and logIn establish the session. The screen under test is a
        // separately built second main screen.
        startMain();
        logIn();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> first.get().findViewById(R.id.content_web) != null);
        Bundle state = new Bundle();
        // The saved bundle is passed to setup(state) of a new activity, as when the system
        // restores a screen after ending its process.
        first.saveInstanceState(state);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        waitUntil(() -> again.findViewById(R.id.content_web) != null);
        assertEquals("http://127.0.0.1:" + PORT + "/page/topic?id=1&userToken=" + UserSession.getInstance().getToken(),
                shadowOf((WebView) again.findViewById(R.id.content_web)).getLastLoadedUrl());
    }

    /** What the WebView hands its client for a picture, script or frame of the page. */
    private static WebResourceRequest subresource(String url) {
        // A WebResourceRequest made by hand for a part of the page. getRequestHeaders returns a
        // new empty map on every call.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void categoriesShowTheServersTreeAndOpenACategorysProducts() {
        MainActivity main = startMain();
        tap(main, R.id.main_tab_category);
        RecyclerView left = (RecyclerView) main.findViewById(R.id.category_list);
        RecyclerView right = (RecyclerView) main.findViewById(R.id.product_list);
        // The wait is for the server's three top-level categories to be laid out in the left list.
        waitUntil(() -> left.getChildCount() == 3);
        assertEquals(Arrays.asList("母婴", "美妆个护", "营养保健"), visibleTexts(left));
        // The right list shows title rows, each followed by its sub-categories. A name appears
        // twice when a sub-category has the same name as its title, as with "纸尿裤".
        assertEquals(Arrays.asList("奶粉", "婴儿奶粉", "成人奶粉", "纸尿裤", "纸尿裤", "拉拉裤"), visibleTexts(right));

        // Tapping the second top-level category, "美妆个护", reloads the right list with that
        // category's tree.
        left.getChildAt(1).performClick();
        waitUntil(() -> visibleTexts(right).contains("面膜"));
        assertEquals(Arrays.asList("护肤", "面膜", "面霜精华", "洁面", "彩妆", "口红"), visibleTexts(right));
        // Child 0 is the title "护肤", and child 1 is the grid row of its first sub-categories. The
        // second cell in that row is "面霜精华", whose id is 20102.
        right.getChildAt(1).findViewById(R.id.secondGridCell).performClick();
        Activity products = follow(main);
        assertTrue(products instanceof CategoryProductsActivity);
        assertEquals("20102", products.getIntent().getStringExtra("category_id"));
        assertEquals("面霜精华", products.getIntent().getStringExtra("category_name"));
        // A title row opens the whole sub-category with its banner.
        right.getChildAt(0).findViewById(R.id.itemHeaderTitle).performClick();
        // Only the intent is checked here, so it is taken without building the activity.
        Intent title = shadowOf(main).getNextStartedActivity();
        assertEquals("201", title.getStringExtra("category_id"));
        assertTrue(title.getStringExtra("category_banner").endsWith("banner_201.png"));
        // The category tab's search box opens the product search screen.
        tap(main, R.id.edit_search_input);
        assertTrue(follow(main) instanceof SearchProductActivity);
    }
}
