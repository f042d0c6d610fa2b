/*
 * Handles an OrderStatus reply for SupplementIDCardActivity, with handleResult and onNext both
 * casting and going through handleOrderStatus. That method shows the status fragment with the
 * reply data on an OK code.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.OrderStatus;
import com.teldetra.hixgo.api.ResultSubscriber;

class SupplementIdCardSubscriber extends ResultSubscriber{
  final SupplementIDCardActivity activity;

  SupplementIdCardSubscriber(SupplementIDCardActivity owner, ProgressListener progressListener) {
    super(progressListener);
    this.activity = owner;
  }

  public void handleOrderStatus(OrderStatus status) {
    // Calls the superclass handler directly, as this class's override would route straight back
    // here.
    super.handleResult(status);
    if (status.isOKCode()) {
      activity.showStatusFragment(status.data);
    }
  }

  @Override
  public void handleResult(BaseEntity entity) {
    handleOrderStatus((OrderStatus) entity);
  }

  @Override
  public void onNext(Object o) {
    handleOrderStatus((OrderStatus) o);
  }
}
