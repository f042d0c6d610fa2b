package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Forwards every click, with its view, to ProductDetailActivity.access$2100. Only create builds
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
        com.teldetra.hixgo.activities.ProductDetailActivity.access$2100(activity, view);
    }
}
