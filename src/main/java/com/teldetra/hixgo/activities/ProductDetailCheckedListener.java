/*
 * Forwards each RadioGroup selection change, with the group and the newly checked id, to
 * ProductDetailActivity.onTabChanged. The private constructor makes create the only way to obtain
 * one.
 */
package com.teldetra.hixgo.activities;

import android.widget.RadioGroup;

final class ProductDetailCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final ProductDetailActivity activity;

    private ProductDetailCheckedListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public static RadioGroup.OnCheckedChangeListener create(ProductDetailActivity activity) {
        return new ProductDetailCheckedListener(activity);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        activity.onTabChanged(radioGroup, checkedId);
    }
}
