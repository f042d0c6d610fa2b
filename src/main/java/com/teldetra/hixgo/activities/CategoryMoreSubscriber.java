/*
 * Handles the result of a next-page request for a category's product list. A good result appends
 * products to the adapter, or fills the adapter if it is empty, and tells the load-more container
 * whether more pages may follow. A failed or empty page steps activity.pageNo back by one, so the
 * next load asks for the same page again.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.Search;
import com.teldetra.hixgo.models.Search.SearchData;

class CategoryMoreSubscriber extends ResultSubscriber {
    final CategoryProductsActivity activity;

    CategoryMoreSubscriber(CategoryProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(BaseEntity model) {
        showSearchResult((Search) model);
    }

    public void showSearchResult(Search search) {
        if (search.isOKCode()) {
            if (activity.productAdapter.getCount() > 0) {
                activity.productAdapter.appendProducts(((SearchData) search.data).product);
            } else {
                activity.productAdapter.setProducts(((SearchData) search.data).product);
            }
            // More pages are assumed only when exactly 15 products came back: 15 gives true, while
            // 7 or a null list gives false.
            activity.loadMoreContainer.loadMoreFinish(activity.productAdapter.getCount() <= 0,
                    (((SearchData) search.data).product == null || ((SearchData) search.data).product.size() != 15) ? false : true);
            if (((SearchData) search.data).product == null || ((SearchData) search.data).product.size() <= 0) {
                activity.pageNo--;
                return;
            }
            return;
        }
        activity.pageNo--;
        activity.loadMoreContainer.loadMoreFinish(activity.productAdapter.getCount() > 0 ? false : true, false);
    }

    @Override
    public boolean isAttached() {
        return false;
    }

    @Override
    public void onNext(Object model) {
        showSearchResult((Search) model);
    }
}
