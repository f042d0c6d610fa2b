/*
 * Loads the user profile into UserSetting. On an OK code with data it stores the reply on the
 * activity, shows the photo or a default avatar, and marks a non-empty mobile as bound. A fail
 * code closes the screen and opens LoginActivity, and other codes change nothing.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.text.TextUtils;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.UserShow;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.squareup.picasso.Picasso;

class UserShowSubscriber extends ResultSubscriber {
  final UserSetting activity;

  UserShowSubscriber(UserSetting owner) {
    super();
    this.activity = owner;
  }

  @Override
  public void handleResult(BaseEntity entity) {
    handleUserShow((UserShow) entity);
  }

  public void handleUserShow(UserShow entity) {
    super.handleResult(entity);
    if (entity.isOKCode() && entity.data != null) {
      activity.userShow = entity;
      // A null or empty photo falls back to the bundled default avatar; otherwise Picasso loads
      // the URL into the view.
      if (TextUtils.isEmpty(activity.userShow.data.photo)) {
        activity.avatarView.setImageResource(R.drawable.bg_avatar_default);
      } else {
        Picasso.with(activity).load(activity.userShow.data.photo).into(activity.avatarView);
      }
      if (!TextUtils.isEmpty(activity.userShow.data.mobile)) {
        activity.phoneText.setText("已绑定" + activity.userShow.data.mobile);
        // Only ever set to true here; an empty mobile leaves phoneBound and the text as they were.
        activity.phoneBound = true;
      }
    } else if (entity.isFailCode()) {
      activity.finish();
      activity.startActivity(new Intent(activity, LoginActivity.class));
    }
  }

  @Override
  public void onNext(Object o) {
    handleUserShow((UserShow) o);
  }
}
