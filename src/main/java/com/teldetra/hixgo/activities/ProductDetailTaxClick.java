/*
 * The final ProductDetailActivity reference is the listener's only state; all tax handling,
 * including any screen it opens, belongs to openTaxCalc, so changing that behaviour means changing
 * the activity, not this class.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Every click, with its view, goes to openTaxCalc on the activity. create is the only way to build
 * one.
 */
final class ProductDetailTaxClick implements View.OnClickListener {
    private final ProductDetailActivity activity;

    private ProductDetailTaxClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ProductDetailActivity activity) {
        return new ProductDetailTaxClick(activity);
    }

    @Override
    public void onClick(View view) {
        activity.openTaxCalc(view);
    }
}
