/*
 * Hands every click, with its view, to SearchActivity.onPriceSortClick. Instances come only from
 * create, because the constructor is private.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class SearchPriceClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    private SearchPriceClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPriceSortClick(view);
    }

    public static View.OnClickListener create(SearchActivity activity) {
        return new SearchPriceClickListener(activity);
    }
}
