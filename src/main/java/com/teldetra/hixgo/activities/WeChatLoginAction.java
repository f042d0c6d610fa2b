/*
 * Rx Action1 that casts each emitted value to BaseWeChatEntity and passes it to
 * LoginActivity.login; a value of any other type throws ClassCastException.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.models.wechat.BaseWeChatEntity;

import rx.functions.Action1;

final class WeChatLoginAction implements Action1 {
  private final LoginActivity activity;

  private WeChatLoginAction(LoginActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object o) {
    activity.login((BaseWeChatEntity) o);
  }

  public static Action1 create(LoginActivity activity) {
    return new WeChatLoginAction(activity);
  }
}
