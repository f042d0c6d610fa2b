/*
 * Called by LoadMoreListViewContainer to request the next page.
 */
package com.teldetra.hixgo.views.widgets.loadmore;

public interface LoadMoreListener {

    void onLoadMore(LoadMoreEvent event);
}
