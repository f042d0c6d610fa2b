/*
 * Handles the server reply to an add-to-cart request for SpecProductActivity, with handleResult
 * and onNext both casting to AddCart and going through handleAddCart. On an OK code it posts the
 * new cart count on the default EventBus in a ResultHolder with code 40000, shows a toast and
 * closes the activity.
 */
package com.teldetra.hixgo.activities;

import android.widget.Toast;

import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.AddCart;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.api.ResultSubscriber;

import de.greenrobot.event.EventBus;

class AddToCartSubscriber extends ResultSubscriber{
  final SpecProductActivity activity;

  AddToCartSubscriber(SpecProductActivity owner, ProgressListener progressListener) {
    super(progressListener);
    this.activity = owner;
  }

  public void handleAddCart(AddCart cart) {
    // Calls the superclass handler directly, since this class's override would cast and re-enter
    // handleAddCart.
    super.handleResult(cart);
    if (cart.isOKCode()) {
      ResultHolder resultHolder = new ResultHolder(40000);
      resultHolder.count = cart.data.counts;
      EventBus.getDefault().post(resultHolder);
      Toast.makeText(activity, "添加成功", Toast.LENGTH_LONG).show();
      activity.finish();
    }
  }

  @Override
  public void handleResult(BaseEntity entity) {
    handleAddCart((AddCart) entity);
  }

  @Override
  public void onNext(Object o) {
    handleAddCart((AddCart) o);
  }
}
