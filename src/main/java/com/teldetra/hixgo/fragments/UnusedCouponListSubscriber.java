/*
 * Delivers the type 2 coupon response to UnusedCouponListFragment. handleResult and onNext both
 * cast the result to CouponShow and go to onCouponsLoaded. That method runs ResultSubscriber's
 * handling first. Then it either appends non-null OK data and attaches a new CouponAdapter built
 * with 0 as its second argument, or, on a fail code, closes the current activity and opens
 * LoginActivity.
 */
package com.teldetra.hixgo.fragments;

import android.content.Intent;

import com.teldetra.hixgo.activities.LoginActivity;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.CouponShow;
import com.teldetra.hixgo.views.adapters.CouponAdapter;

class UnusedCouponListSubscriber extends ResultSubscriber {

  final UnusedCouponListFragment owner;

  UnusedCouponListSubscriber(UnusedCouponListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void handleResult(final BaseEntity baseEntity) {
    // A result that is not a CouponShow throws ClassCastException here.
    onCouponsLoaded((CouponShow)baseEntity);
  }

  public void onCouponsLoaded(final CouponShow couponLists) {
    // super is named explicitly, because this class's own handleResult would call straight back
    // into onCouponsLoaded.
    super.handleResult(couponLists);
    // An OK code with null data is ignored, leaving the list as it is.
    if (couponLists.isOKCode() && couponLists.data != null) {
      owner.couponData.addAll(couponLists.data);
      // A new adapter is built on every response rather than refreshing the old one.
      owner.couponAdapter = new CouponAdapter(owner.getActivity(), 0, owner.couponData);
      owner.couponListView.setAdapter(owner.couponAdapter);
    } else if (couponLists.isFailCode()) {
      // A fail code finishes getActivity() and opens LoginActivity; other codes change nothing.
      owner.getActivity().finish();
      // finish returns at once, so this startActivity still runs from the fragment in the same
      // call.
      owner.startActivity(new Intent(owner.getActivity(), LoginActivity.class));
    }
  }

  @Override
  public void onNext(final Object o) {
    onCouponsLoaded((CouponShow)o);
  }
}
