/*
 * Serves as the flatMap step of the WeChat login chain: the raw Func1 takes each AuthResult from
 * the token request and returns what RegisterActivity.mapAuthResult builds, always with the
 * WeChatApi captured at create.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.api.WeChatApi;
import com.teldetra.hixgo.models.wechat.AuthResult;

import rx.functions.Func1;

/**
 * Turns each AuthResult into the observable from RegisterActivity.mapAuthResult, bound to the captured
 * WeChatApi.
 */
final class LoginAuthResultMapper implements Func1 {
  private final WeChatApi source;

  private LoginAuthResultMapper(WeChatApi source) {
    this.source = source;
  }

  @Override public Object call(Object o) {
    // Any other input type throws ClassCastException.
    return RegisterActivity.mapAuthResult(source, (AuthResult) o);
  }

  public static Func1 create(WeChatApi source) {
    return new LoginAuthResultMapper(source);
  }
}
