/*
 * Reports page loads to ProductDetailActivity. After the AppWebViewClient base handling,
 * onPageStarted calls onLoadStart and onPageFinished calls onComplete.
 */
package com.teldetra.hixgo.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.teldetra.hixgo.util.AppWebViewClient;

class ProductDetailWebClient extends AppWebViewClient {
    final ProductDetailActivity activity;

    /**
     * The activity is taken twice: as ProductDetailActivity for the callbacks and as a plain
     * Activity for the base class.
     */
    ProductDetailWebClient(ProductDetailActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        activity.onComplete();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        activity.onLoadStart();
    }
}
