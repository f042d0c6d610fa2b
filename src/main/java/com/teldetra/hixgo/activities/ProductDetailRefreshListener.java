package com.teldetra.hixgo.activities;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Each pull state change is passed to updatePullLabel on the activity, together with the view, its
 * state and its mode.
 */
final class ProductDetailRefreshListener implements PullToRefreshBase.OnPullEventListener {
    private final com.teldetra.hixgo.activities.ProductDetailActivity activity;

    private ProductDetailRefreshListener(com.teldetra.hixgo.activities.ProductDetailActivity activity) {
        this.activity = activity;
    }

    public static PullToRefreshBase.OnPullEventListener create(com.teldetra.hixgo.activities.ProductDetailActivity activity) {
        return new com.teldetra.hixgo.activities.ProductDetailRefreshListener(activity);
    }

    @Override
    public void onPullEvent(PullToRefreshBase pullToRefreshBase, PullToRefreshBase.State state, PullToRefreshBase.Mode mode) {
        activity.updatePullLabel(pullToRefreshBase, state, mode);
    }
}
