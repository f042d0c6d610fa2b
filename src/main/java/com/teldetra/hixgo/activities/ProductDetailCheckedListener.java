package com.teldetra.hixgo.activities;

import android.widget.RadioGroup;

/**
 * Each selection change in the radio group is passed to onTabChanged, together with the newly
 * checked id.
 */
final class ProductDetailCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final com.teldetra.hixgo.activities.ProductDetailActivity activity;

    private ProductDetailCheckedListener(com.teldetra.hixgo.activities.ProductDetailActivity activity) {
        this.activity = activity;
    }

    public static RadioGroup.OnCheckedChangeListener create(com.teldetra.hixgo.activities.ProductDetailActivity activity) {
        return new com.teldetra.hixgo.activities.ProductDetailCheckedListener(activity);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        activity.onTabChanged(radioGroup, checkedId);
    }
}
