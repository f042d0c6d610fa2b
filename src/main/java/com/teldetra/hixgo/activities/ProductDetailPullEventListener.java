/*
 * Adapter from the pull-to-refresh library's pull event callback to ProductDetailActivity. It adds
 * no logic, so all handling for each pull state lives in updatePullLabel. Instances come only from
 * create, and the activity is the only state held.
 */
package com.teldetra.hixgo.activities;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Each pull state change is passed to updatePullLabel on the activity, together with the view, its
 * state and its mode.
 */
final class ProductDetailPullEventListener implements PullToRefreshBase.OnPullEventListener {
    private final ProductDetailActivity activity;

    private ProductDetailPullEventListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public static PullToRefreshBase.OnPullEventListener create(ProductDetailActivity activity) {
        return new ProductDetailPullEventListener(activity);
    }

    @Override
    public void onPullEvent(PullToRefreshBase pullToRefreshBase, PullToRefreshBase.State state, PullToRefreshBase.Mode mode) {
        activity.updatePullLabel(pullToRefreshBase, state, mode);
    }
}
