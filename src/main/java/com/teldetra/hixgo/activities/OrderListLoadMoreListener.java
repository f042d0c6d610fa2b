package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreEvent;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreListener;

/**
 * Passes every load-more request, with its event, to OrderList.onLoadMore. The private
 * constructor leaves create as the only way to build one.
 */
final class OrderListLoadMoreListener implements LoadMoreListener {
    private final com.teldetra.hixgo.activities.OrderList list;

    private OrderListLoadMoreListener(com.teldetra.hixgo.activities.OrderList list) {
        this.list = list;
    }

    public static LoadMoreListener create(com.teldetra.hixgo.activities.OrderList list) {
        return new OrderListLoadMoreListener(list);
    }

    @Override
    public void onLoadMore(LoadMoreEvent event) {
        list.onLoadMore(event);
    }
}
