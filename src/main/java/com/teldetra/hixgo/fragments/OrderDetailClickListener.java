/*
 * Click listener made only through create(), since the constructor is private; it holds one
 * OrderStatusFragment and passes each clicked view straight to its onDetailClick.
 */
package com.teldetra.hixgo.fragments;

import android.view.View;

/**
 * Routes the order detail button to OrderStatusFragment.onDetailClick.
 */
final class OrderDetailClickListener implements View.OnClickListener {
    private final OrderStatusFragment fragment;

    private OrderDetailClickListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the plain View.OnClickListener type, so callers depend only on the interface.
     */
    public static View.OnClickListener create(OrderStatusFragment fragment) {
        return new OrderDetailClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onDetailClick(v);
    }
}
