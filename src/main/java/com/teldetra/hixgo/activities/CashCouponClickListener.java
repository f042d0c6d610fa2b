/*
 * Built only through create, the listener holds just the CouPonActivity and calls its
 * openCashCoupon on every click; it has no other state, so one instance could serve several views.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Forwards clicks on the cash coupon button to the activity, passing the clicked view through.
 */
final class CashCouponClickListener implements View.OnClickListener {
    private final CouPonActivity activity;
    
    private CashCouponClickListener(CouPonActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CouPonActivity activity) {
        return new CashCouponClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.openCashCoupon(v);
    }
}
