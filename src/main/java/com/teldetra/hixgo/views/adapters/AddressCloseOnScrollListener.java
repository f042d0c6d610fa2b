/*
 * Closes every open swipe row of AddressListAdapter, through its swipeManager, whenever the list
 * reports a scroll. The adapter is the listener's only state.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.AbsListView;

/**
 * Scroll listener for the address list. Scroll state changes are ignored.
 */
class AddressCloseOnScrollListener implements AbsListView.OnScrollListener {

    /**
     * The adapter's swipeManager is reached directly and without a check, so it must be set before
     * the list first reports a scroll.
     */
    final AddressListAdapter adapter;

    AddressCloseOnScrollListener(AddressListAdapter adapter) {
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
