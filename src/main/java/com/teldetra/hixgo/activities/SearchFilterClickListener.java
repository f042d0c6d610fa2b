package com.teldetra.hixgo.activities;

import android.view.View;

final class SearchFilterClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    private SearchFilterClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSalesSortClick(view);
    }

    public static View.OnClickListener create(SearchActivity activity) {
        return new SearchFilterClickListener(activity);
    }
}
