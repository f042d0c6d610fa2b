/*
 * Receives the coupon response for ExpiredCouponListFragment. Both handleResult and onNext cast
 * the result to CouponShow and end in onCouponsLoaded. That method runs ResultSubscriber's
 * handling first, then, on an OK code, appends the coupons to the owner's couponData and attaches
 * a new adapter built over it.
 */
package com.teldetra.hixgo.fragments;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.CouponShow;
import com.teldetra.hixgo.views.adapters.CouponAdapter;

/**
 * Fills ExpiredCouponListFragment's list from a type 3 coupon response.
 */
class ExpiredCouponListSubscriber extends ResultSubscriber {

  final ExpiredCouponListFragment owner;

  ExpiredCouponListSubscriber(ExpiredCouponListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void handleResult(final BaseEntity baseEntity) {
    // A result that is not a CouponShow throws ClassCastException here.
    onCouponsLoaded((CouponShow)baseEntity);
  }

  public void onCouponsLoaded(final CouponShow couponLists) {
    // Calls the parent's handleResult explicitly, because this class's own handleResult would call
    // straight back into onCouponsLoaded.
    super.handleResult(couponLists);
    // Only OK responses change the list; data must be non-null here, since addAll throws on null.
    if (couponLists.isOKCode()) {
      owner.couponData.addAll(couponLists.data);
      // A fresh adapter wraps couponData on every response.
      owner.couponAdapter = new CouponAdapter(owner.getActivity(), 1, owner.couponData);
      // Replaces whatever adapter the list had; the adapter built in initViews is never shown.
      owner.couponListView.setAdapter(owner.couponAdapter);
    }
  }

  @Override
  public void onNext(final Object o) {
    onCouponsLoaded((CouponShow)o);
  }
}
