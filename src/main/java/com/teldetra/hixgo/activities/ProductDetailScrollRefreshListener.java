/*
 * Refresh callback for a ScrollView pull view. b loads the product's detailUrl into the activity's
 * WebView when the product-detail tab is checked, then always scrolls the full-screen layout down
 * by its own height and calls d on the refresh view. a does nothing.
 */
package com.teldetra.hixgo.activities;

import android.widget.ScrollView;

import com.teldetra.hixgo.R;

class ProductDetailScrollRefreshListener implements com.handmark.pulltorefresh.library.m<ScrollView> {

    final ProductDetailActivity activity;

    ProductDetailScrollRefreshListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.handmark.pulltorefresh.library.e<ScrollView> refreshView) {
    }

    @Override
    public void b(com.handmark.pulltorefresh.library.e<ScrollView> refreshView) {
        // 加载详情页，并向下滚动一屏
        if (activity.tabGroup.getCheckedRadioButtonId() == R.id.tab_product_detail) {
            // productData must be set by now, or reading detailUrl fails; with another tab checked
            // the page still scrolls, just without a load.
            activity.webView.loadUrl(activity.productData.detailUrl);
        }

        // The offset is the layout's own height, say 1200 px, so the view moves exactly one page;
        // ProductDetailWebRefreshListener scrolls back by the negative of the same value.
        activity.fullScreenLayout.scrollPageBy(0, activity.fullScreenLayout.getHeight());
        refreshView.d();
    }
}
