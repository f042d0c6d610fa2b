package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Forwards clicks on coupon views to the activity, passing the clicked view through.
 */
final class CouponClickListener implements View.OnClickListener {
    private final CouPonActivity activity;
    
    private CouponClickListener(CouPonActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CouPonActivity activity) {
        return new CouponClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onCouponViewClicked(v);
    }
}
