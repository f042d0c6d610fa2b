/*
 * Raw Action1 that binds one OrderList and is built only through create; the raw type accepts any
 * Object, so only the cast in call enforces the AdapterViewItemClickEvent type.
 */
package com.teldetra.hixgo.activities;

import rx.functions.Action1;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;

/**
 * Forwards each item click event to OrderList.onItemClicked. Any other item throws
 * ClassCastException.
 */
final class OrderListItemClickAction implements Action1 {
    private final OrderList list;

    private OrderListItemClickAction(OrderList list) {
        this.list = list;
    }

    public static Action1 create(OrderList list) {
        return new OrderListItemClickAction(list);
    }

    @Override
    public void call(Object arg) {
        list.onItemClicked((AdapterViewItemClickEvent) arg);
    }
}
