/*
 * Whatever the class name suggests, the click runs openSpecs on the activity rather than any cart
 * method; the final ProductDetailActivity reference is the only state the listener keeps.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Every click, with its view, goes to openSpecs on the activity. create is the only way to build
 * one.
 */
final class ProductDetailAddCartClick implements View.OnClickListener {
    private final ProductDetailActivity activity;

    private ProductDetailAddCartClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ProductDetailActivity activity) {
        return new ProductDetailAddCartClick(activity);
    }

    @Override
    public void onClick(View view) {
        activity.openSpecs(view);
    }
}
