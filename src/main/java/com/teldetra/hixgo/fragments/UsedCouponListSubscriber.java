/*
 * Receives the coupon response for UsedCouponListFragment through handleResult or onNext. Both
 * cast the result to CouponShow and end in handleCoupons, which writes straight into the
 * fragment's package-private fields.
 */
package com.teldetra.hixgo.fragments;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.CouponShow;
import com.teldetra.hixgo.views.adapters.CouponAdapter;

/**
 * Appends an OK coupon result to the fragment's list and sets a new CouponAdapter over it. Non-OK
 * results leave the list unchanged.
 */
class UsedCouponListSubscriber extends ResultSubscriber {

    final UsedCouponListFragment fragment;

    UsedCouponListSubscriber(UsedCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResult(BaseEntity data) {
        handleCoupons((CouponShow) data);
    }

    public void handleCoupons(CouponShow couponResult) {
        // super is named explicitly, because this class's own handleResult would call straight
        // back into handleCoupons.
        super.handleResult(couponResult);

        // On an OK code, data must be non-null, since addAll throws NullPointerException on a null
        // collection.
        if (couponResult.isOKCode()) {
            // addAll appends. loadCoupons clears coupons before each request, so entries are not
            // doubled.
            fragment.coupons.addAll(couponResult.data);
            // Built with 1 as its second argument, the same value ExpiredCouponListSubscriber
            // passes.
            fragment.adapter = new CouponAdapter(fragment.getActivity(), 1, fragment.coupons);
            fragment.listView.setAdapter(fragment.adapter);
        }
    }

    @Override
    public void onNext(Object o) {
        handleCoupons((CouponShow) o);
    }
}
