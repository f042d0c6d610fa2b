/*
 * Holds a final reference to one OrderDetailActivity and nothing else, so the listener keeps that
 * activity reachable for as long as the view holding it keeps the listener.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Click listener that hands every click, with the clicked view, to
 * OrderDetailActivity.deleteOrder.
 */
final class OrderDetailDeleteClickListener implements View.OnClickListener {
    private final OrderDetailActivity activity;

    private OrderDetailDeleteClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so create is the only way to build one.
     */
    public static View.OnClickListener create(OrderDetailActivity activity) {
        return new OrderDetailDeleteClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.deleteOrder(view);
    }
}
