package com.teldetra.hixgo.fragments;

import android.view.View;

/**
 * Stateless, so one shared instance serves every search icon. Clicks go to
 * HomeFragment.openSearchTab.
 */
final class SearchClickListener implements View.OnClickListener {

    private static final SearchClickListener instance = new SearchClickListener();

    private SearchClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.openSearchTab(view);
    }
}
