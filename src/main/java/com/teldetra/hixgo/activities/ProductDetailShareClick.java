package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Every click, with its view, goes to openSpecs on the activity. create is the only way to build
 * one.
 */
final class ProductDetailShareClick implements View.OnClickListener {
    private final com.teldetra.hixgo.activities.ProductDetailActivity activity;

    private ProductDetailShareClick(com.teldetra.hixgo.activities.ProductDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(com.teldetra.hixgo.activities.ProductDetailActivity activity) {
        return new com.teldetra.hixgo.activities.ProductDetailShareClick(activity);
    }

    @Override
    public void onClick(View view) {
        activity.openSpecs(view);
    }
}
