/*
 * Handles a BaseMessageEntity reply for CashCouponActivity, with handleResult and onNext both
 * routed through handleMessage. On an OK code it sets result 1, posts a ResultHolder with code
 * 50002 on the default EventBus and finishes the activity.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;
import com.teldetra.hixgo.api.ResultSubscriber;

import de.greenrobot.event.EventBus;

class CashCouponSubscriber extends ResultSubscriber {
  final CashCouponActivity activity;

  CashCouponSubscriber(CashCouponActivity owner, ProgressListener progressListener) {
    super(progressListener);
    this.activity = owner;
  }

  public void handleMessage(BaseMessageEntity entity) {
    // Uses the superclass handler directly, since this class's override would route straight back
    // into this method.
    super.handleResult(entity);
    if (entity.isOKCode()) {
      activity.setResult(1);
      ResultHolder resultHolder = new ResultHolder(50002);
      EventBus.getDefault().post(resultHolder);
      activity.finish();
    }
  }

  @Override
  public void handleResult(BaseEntity entity) {
    handleMessage((BaseMessageEntity) entity);
  }

  @Override
  public void onNext(Object o) {
    handleMessage((BaseMessageEntity) o);
  }
}
