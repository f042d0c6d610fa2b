package com.teldetra.hixgo.activities;

import android.view.View;

final class SearchSortClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    private SearchSortClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked(view);
    }

    public static View.OnClickListener create(SearchActivity activity) {
        return new SearchSortClickListener(activity);
    }
}
