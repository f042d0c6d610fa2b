/*
 * Stateless apart from its final ProductDetailActivity; every decision about a collect click, such
 * as the toggle state or a network call, belongs to onCollectClick rather than to this listener.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Forwards every click, with its view, to ProductDetailActivity.onCollectClick. The private
 * constructor leaves create as the only way to build one.
 */
final class ProductDetailCollectClick implements View.OnClickListener {
    private final ProductDetailActivity activity;

    private ProductDetailCollectClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ProductDetailActivity activity) {
        return new ProductDetailCollectClick(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onCollectClick(view);
    }
}
