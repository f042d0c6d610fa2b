/*
 * Click listener tied to one OrderDetailActivity; the private constructor leaves the static create
 * factory as the only builder, and the activity is all the state it keeps.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class OrderDetailPayClickListener implements View.OnClickListener {
  private final OrderDetailActivity activity;

  private OrderDetailPayClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Routes clicks to OrderDetailActivity.openPayGate, passing the clicked view along.
   */
  @Override public void onClick(View view) {
    activity.openPayGate(view);
  }

  public static View.OnClickListener create(OrderDetailActivity activity) {
    return new OrderDetailPayClickListener(activity);
  }
}
