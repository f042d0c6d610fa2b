/*
 * Click listener bound to one OrderDetailActivity; because the constructor is private, the static
 * create factory is the only way to build it, and the activity reference is its only state.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class OrderDetailCancelClickListener implements View.OnClickListener {
  private final OrderDetailActivity activity;

  private OrderDetailCancelClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Routes clicks on the cancel control to OrderDetailActivity.cancelOrder, passing the clicked
   * view.
   */
  @Override public void onClick(View view) {
    activity.cancelOrder(view);
  }

  public static View.OnClickListener create(OrderDetailActivity activity) {
    return new OrderDetailCancelClickListener(activity);
  }
}
