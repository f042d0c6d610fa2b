/*
 * Forwards each click, with the clicked view, to ProductDetailActivity.openSpecs. The private
 * constructor makes create the only factory, and it returns the listener as a plain
 * View.OnClickListener.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class ProductDetailBuyClick implements View.OnClickListener {
    private final ProductDetailActivity activity;

    private ProductDetailBuyClick(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ProductDetailActivity activity) {
        return new ProductDetailBuyClick(activity);
    }

    @Override
    public void onClick(View view) {
        activity.openSpecs(view);
    }
}
