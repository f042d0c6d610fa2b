/*
 * Passes load-more requests from the product list's load-more container to
 * CategoryProductsActivity.onLoadMore, handing over the event unchanged; create is the only way to
 * build one.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreEvent;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreListener;

final class CategoryLoadMoreListener implements LoadMoreListener {
    private final CategoryProductsActivity activity;
    
    private CategoryLoadMoreListener(CategoryProductsActivity activity) {
        this.activity = activity;
    }

    public static LoadMoreListener create(CategoryProductsActivity activity) {
        return new CategoryLoadMoreListener(activity);
    }

    @Override
    public void onLoadMore(LoadMoreEvent event) {
        activity.onLoadMore(event);
    }
}
