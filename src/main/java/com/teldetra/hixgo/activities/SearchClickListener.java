package com.teldetra.hixgo.activities;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    private SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDefaultSortClick(view);
    }

    public static View.OnClickListener create(SearchActivity activity) {
        return new SearchClickListener(activity);
    }
}
