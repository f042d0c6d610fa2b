package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreEvent;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreListener;

/**
 * Passes every load-more request, with its event, to OrderList.onLoadMore. The private
 * constructor leaves create as the only way to build one.
 */
final class OrderListLoadMoreListener implements LoadMoreListener {
    private final OrderList list;

    private OrderListLoadMoreListener(OrderList list) {
        this.list = list;
    }

    public static LoadMoreListener create(OrderList list) {
        return new OrderListLoadMoreListener(list);
    }

    @Override
    public void onLoadMore(LoadMoreEvent event) {
        list.onLoadMore(event);
    }
}
