/*
 * Closes BindingPhone with result code 100 after showing the server message, but only when the
 * binding reply has an OK code; other codes leave the screen open.
 */
package com.teldetra.hixgo.activities;

import android.widget.Toast;

import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.api.ResultSubscriber;

class BindingPhoneSubscriber extends ResultSubscriber{
  final BindingPhone activity;

  BindingPhoneSubscriber(BindingPhone owner) {
    super();
    this.activity = owner;
  }

  @Override
  public void handleResult(BaseEntity entity) {
    super.handleResult(entity);
    if (entity.isOKCode()) {
      // Appending an empty string turns a null msg into the text "null" rather than passing null.
      Toast.makeText(activity, entity.msg + "", Toast.LENGTH_SHORT).show();
      activity.setResult(100);
      activity.finish();
    }
  }
}
