/*
 * The listener keeps only its final ProductDetailActivity, so every decision about what a video
 * icon click does, such as whether playback starts, belongs to onVideoIconClick on the activity.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Forwards every click, with its view, to ProductDetailActivity.onVideoIconClick. Only create builds
 * one.
 */
final class ProductDetailVideoClick implements View.OnClickListener {
    private final ProductDetailActivity activity;

    private ProductDetailVideoClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ProductDetailActivity activity) {
        return new ProductDetailVideoClick(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onVideoIconClick(view);
    }
}
