/*
 * Fills ShoppingAddress's address list from an AddressList reply, with handleResult and onNext
 * both casting and going through handleAddressList. An OK code with data builds a new
 * AddressListAdapter and sets it on the list view. A fail code closes the screen and opens
 * LoginActivity.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;

import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.AddressList;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.views.adapters.AddressListAdapter;

class ShippingAddressSubscriber extends ResultSubscriber{
  final ShoppingAddress activity;

  ShippingAddressSubscriber(ShoppingAddress owner, ProgressListener progressListener) {
    super(progressListener);
    this.activity = owner;
  }

  public void handleAddressList(AddressList entity) {
    super.handleResult(entity);
    if (entity.isOKCode()) {
      // With an OK code but null data, the list keeps whatever adapter it already had.
      if (entity.data != null) {
        activity.addressAdapter = new AddressListAdapter(activity, activity.addressList, entity.data);
        activity.addressList.setAdapter(activity.addressAdapter);
      }
    } else if (entity.isFailCode()) {
      // Other codes, neither OK nor fail, change nothing.
      activity.finish();
      activity.startActivity(new Intent(activity, LoginActivity.class));
    }
  }

  @Override
  public void handleResult(BaseEntity entity) {
    handleAddressList((AddressList) entity);
  }

  @Override
  public void onNext(Object o) {
    handleAddressList((AddressList) o);
  }
}
