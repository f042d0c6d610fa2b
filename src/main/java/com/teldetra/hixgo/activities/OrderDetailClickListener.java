package com.teldetra.hixgo.activities;

import android.view.View;

final class OrderDetailClickListener implements View.OnClickListener {
  private final OrderDetailActivity activity;

  private OrderDetailClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Routes clicks to OrderDetailActivity.showPayRemarkText, passing the clicked view along.
   */
  @Override public void onClick(View view) {
    activity.showPayRemarkText(view);
  }

  public static View.OnClickListener create(OrderDetailActivity activity) {
    return new OrderDetailClickListener(activity);
  }
}
