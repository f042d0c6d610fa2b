/*
 * Rx action that pairs an OrderDetailActivity with an Intent fixed at creation, so every emission
 * passes the same Intent to launchActivity; create is the only builder.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Calls launchActivity with the captured Intent each time the source emits.
 */
final class OrderItemClickAction implements Action1 {
  private final OrderDetailActivity activity;
  /**
   * Final and set once, so one instance can only ever launch this one Intent.
   */
  private final Intent intent;

  private OrderItemClickAction(OrderDetailActivity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }

  @Override public void call(Object o) {
    // Void has no instances, so only a null value passes this cast.
    activity.launchActivity(intent, (Void) o);
  }

  public static Action1 create(OrderDetailActivity activity, Intent intent) {
    return new OrderItemClickAction(activity, intent);
  }
}
