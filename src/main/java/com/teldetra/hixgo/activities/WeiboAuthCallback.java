/*
 * Weibo auth listener for ShareActivity: on completion it parses the access token from the result
 * bundle and stores token.c() in preferences under "weibo_token". Cancel and error have empty
 * handlers.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;

import com.teldetra.hixgo.util.PreferenceUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener {
  final ShareActivity activity;

  WeiboAuthCallback(ShareActivity owner) {
    this.activity = owner;
  }

  @Override public void onComplete(Bundle bundle) {
    final Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(bundle);
    PreferenceUtil.put("weibo_token", token.c());
  }

  @Override public void onCancel() {
  }

  @Override public void onWeiboException(WeiboException error) {
  }
}
