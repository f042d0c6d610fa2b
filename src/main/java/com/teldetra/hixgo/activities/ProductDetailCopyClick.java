package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Forwards every click, with its view, to ProductDetailActivity.onBackClicked. Only create builds
 * one.
 */
final class ProductDetailCopyClick implements View.OnClickListener {
    private final com.teldetra.hixgo.activities.ProductDetailActivity activity;

    private ProductDetailCopyClick(com.teldetra.hixgo.activities.ProductDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(com.teldetra.hixgo.activities.ProductDetailActivity activity) {
        return new com.teldetra.hixgo.activities.ProductDetailCopyClick(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked(view);
    }
}
