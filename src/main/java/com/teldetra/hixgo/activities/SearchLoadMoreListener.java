/*
 * Forwards load-more events from the list widget to SearchActivity.onLoadMore. The private
 * constructor leaves create as the only way to get one, and it is returned as the plain
 * LoadMoreListener interface.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreEvent;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreListener;

final class SearchLoadMoreListener implements LoadMoreListener {
    private final SearchActivity activity;

    private SearchLoadMoreListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreEvent event) {
        activity.onLoadMore(event);
    }

    public static LoadMoreListener create(SearchActivity activity) {
        return new SearchLoadMoreListener(activity);
    }
}
