/*
 * Adapts ProductAdapter.openDetail to a raw RxJava Action1: each emitted item is cast to
 * AdapterViewItemClickEvent, so any other type throws ClassCastException.
 */
package com.teldetra.hixgo.views.adapters;

import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;

import rx.functions.Action1;

final class ProductClickAction implements Action1 {

    private final ProductAdapter adapter;

    private ProductClickAction(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    public static Action1 create(ProductAdapter adapter) {
        return new ProductClickAction(adapter);
    }

    @Override
    public void call(Object o) {
        adapter.openDetail((AdapterViewItemClickEvent) o);
    }
}
