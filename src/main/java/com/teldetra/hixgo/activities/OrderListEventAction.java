package com.teldetra.hixgo.activities;

import rx.functions.Action1;

/**
 * Forwards each item click event to OrderList.onItemClicked. Any other item throws
 * ClassCastException.
 */
final class OrderListEventAction implements Action1 {
    private final com.teldetra.hixgo.activities.OrderList list;

    private OrderListEventAction(com.teldetra.hixgo.activities.OrderList list) {
        this.list = list;
    }

    public static Action1 create(com.teldetra.hixgo.activities.OrderList list) {
        return new com.teldetra.hixgo.activities.OrderListEventAction(list);
    }

    @Override
    public void call(Object arg) {
        list.onItemClicked((com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent) arg);
    }
}
