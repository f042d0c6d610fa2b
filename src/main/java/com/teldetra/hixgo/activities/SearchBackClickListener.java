/*
 * Holds one SearchActivity and passes each click to onBackClicked; only the static create factory
 * builds it.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class SearchBackClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    private SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked(view);
    }

    public static View.OnClickListener create(SearchActivity activity) {
        return new SearchBackClickListener(activity);
    }
}
