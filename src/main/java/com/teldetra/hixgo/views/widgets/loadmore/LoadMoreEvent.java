/*
 * Carries the container that made the request, so the listener can report back by calling
 * loadMoreFinish on it.
 */
package com.teldetra.hixgo.views.widgets.loadmore;

/**
 * Handed to LoadMoreListener.onLoadMore when the list is scrolled to its end.
 */
public class LoadMoreEvent {

    public final LoadMoreListViewContainer container;

    public LoadMoreEvent(LoadMoreListViewContainer container) {
        this.container = container;
    }
}
