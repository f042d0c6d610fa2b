/*
 * Applies one fixed set of WebSettings to a WebView; it is meant to be called before the page
 * loads.
 */
package com.teldetra.hixgo.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtils {

    /**
     * The app's pages need JavaScript (the local_obj bridge) and DOM storage, and fit the screen.
     */
    public static void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The wide viewport honours the page's viewport meta tag, and overview mode zooms out so
        // the page width fits the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_DEFAULT uses the cache according to the HTTP cache headers of each response.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
