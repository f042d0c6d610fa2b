/*
 * Wraps SearchActivity's onSalesSortClick as a View.OnClickListener. The private constructor
 * leaves create as the only way to build one, and the clicked view is passed through unchanged.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class SearchSalesClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    private SearchSalesClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSalesSortClick(view);
    }

    public static View.OnClickListener create(SearchActivity activity) {
        return new SearchSalesClickListener(activity);
    }
}
