/*
 * Keeps a final ProductDetailActivity reference as its only state, so the activity stays reachable
 * for as long as the view this listener is set on holds it.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Forwards every click, with its view, to ProductDetailActivity.openCart. The private
 * constructor leaves create as the only way to build one.
 */
final class ProductDetailCartClick implements View.OnClickListener {
    private final ProductDetailActivity activity;

    private ProductDetailCartClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ProductDetailActivity activity) {
        return new ProductDetailCartClick(activity);
    }

    @Override
    public void onClick(View view) {
        activity.openCart(view);
    }
}
