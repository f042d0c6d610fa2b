package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Forwards every click, with its view, to ProductDetailActivity.onVideoIconClick. Only create builds
 * one.
 */
final class ProductDetailVideoClick implements View.OnClickListener {
    private final com.teldetra.hixgo.activities.ProductDetailActivity activity;

    private ProductDetailVideoClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(com.teldetra.hixgo.activities.ProductDetailActivity activity) {
        return new ProductDetailVideoClick(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onVideoIconClick(view);
    }
}
