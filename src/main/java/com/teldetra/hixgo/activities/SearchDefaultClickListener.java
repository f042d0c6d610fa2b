/*
 * Holds one SearchActivity and passes each click to onDefaultSortClick; the private constructor
 * leaves create as the only builder.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class SearchDefaultClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    private SearchDefaultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDefaultSortClick(view);
    }

    public static View.OnClickListener create(SearchActivity activity) {
        return new SearchDefaultClickListener(activity);
    }
}
