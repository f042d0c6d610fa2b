/*
 * Closes every swiped-open row of the collected list whenever the list moves, through the
 * adapter's shared swipeManager field, so no row stays open while scrolling.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.AbsListView;

/**
 * Scroll listener for the collected list. Scroll state changes are ignored.
 */
class CollectCloseOnScrollListener implements AbsListView.OnScrollListener {
    /**
     * Read only for its swipeManager field.
     */
    final CollectListAdapter adapter;

    CollectCloseOnScrollListener(CollectListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Called for every onScroll callback, which fires repeatedly while the list moves.
        adapter.swipeManager.closeAllItems();
    }
}
