/*
 * First step of the Weibo login. On success it builds a token object from the returned Bundle,
 * stores one of its values in preferences under "weibo_token", and asks for the user's profile.
 * The reply goes to WeiboUserInfoListener. Cancel and error are only printed.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;

import com.teldetra.hixgo.util.PreferenceUtil;

class WeiboAuthListener implements com.sina.weibo.sdk.b.c_2 {
    final LoginActivity activity;

    WeiboAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bundle bundle) {
        com.sina.weibo.sdk.b.b_2 weiboToken = com.sina.weibo.sdk.b.b_2.a(bundle);

        PreferenceUtil.put("weibo_token", weiboToken.c());
        com.sina.weibo.sdk.e.b_2 as = new com.sina.weibo.sdk.e.b_2(activity.getApplicationContext(),
                "YOUR_WEIBO_APP_KEY",
                weiboToken);
        // Long.parseLong throws NumberFormatException if this value is null or not a whole number.
        as.a(Long.parseLong(weiboToken.b()), new WeiboUserInfoListener(this));
    }

    @Override
    public void a() {
        System.out.println("userCancel");
    }

    @Override
    public void a(com.sina.weibo.sdk.d.c_2 errorInfo) {
        System.out.println(errorInfo.toString());
    }
}
