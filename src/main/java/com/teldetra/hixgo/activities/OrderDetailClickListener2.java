package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Click listener that hands every click, with the clicked view, to
 * OrderDetailActivity.onRetryClicked.
 */
final class OrderDetailClickListener2 implements View.OnClickListener {
    private final OrderDetailActivity activity;

    private OrderDetailClickListener2(com.teldetra.hixgo.activities.OrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so create is the only way to build one.
     */
    public static View.OnClickListener create(com.teldetra.hixgo.activities.OrderDetailActivity activity) {
        return new com.teldetra.hixgo.activities.OrderDetailClickListener2(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onRetryClicked(view);
    }
}
