/*
 * Handles a message reply for UserSetting: on an OK code it logs the user out of UserSession,
 * toasts the server message and closes the screen. Both handleResult and onNext route through
 * handleMessage.
 */
package com.teldetra.hixgo.activities;

import android.widget.Toast;

import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;
import com.teldetra.hixgo.api.ResultSubscriber;

class UserSettingMessageSubscriber extends ResultSubscriber {
  final UserSetting activity;

  UserSettingMessageSubscriber(UserSetting owner) {
    super();
    this.activity = owner;
  }

  @Override
  public void handleResult(BaseEntity entity) {
    // A reply that is not a BaseMessageEntity throws ClassCastException here.
    handleMessage((BaseMessageEntity) entity);
  }

  public void handleMessage(BaseMessageEntity entity) {
    super.handleResult(entity);
    if (entity.isOKCode()) {
      UserSession.getInstance().logout();
      Toast.makeText(activity, entity.msg, Toast.LENGTH_SHORT).show();
      activity.finish();
    }
  }

  @Override
  public void onNext(Object o) {
    handleMessage((BaseMessageEntity) o);
  }
}
