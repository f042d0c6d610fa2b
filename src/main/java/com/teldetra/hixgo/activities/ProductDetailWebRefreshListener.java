/*
 * Refresh callback for the WebView pull view and the counterpart of
 * ProductDetailScrollRefreshListener: a moves the full-screen layout up by its own height, undoing
 * that listener's downward page, then calls d; b does nothing.
 */
package com.teldetra.hixgo.activities;

import android.webkit.WebView;

class ProductDetailWebRefreshListener implements com.handmark.pulltorefresh.library.m<WebView> {

    final ProductDetailActivity activity;

    ProductDetailWebRefreshListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.handmark.pulltorefresh.library.e<WebView> refreshView) {
        // 向上滚回一屏
        activity.fullScreenLayout.scrollPageBy(0, -activity.fullScreenLayout.getHeight());
        refreshView.d();
    }

    @Override
    public void b(com.handmark.pulltorefresh.library.e<WebView> refreshView) {
    }
}
