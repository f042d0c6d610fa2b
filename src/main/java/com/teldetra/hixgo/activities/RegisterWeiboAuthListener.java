/*
 * First Weibo step for RegisterActivity. a turns the returned Bundle into a token object, stores
 * its c() value under the preference key weibo_token, and asks a users API object for user info.
 * That request takes the parsed b() value and a RegisterWeiboUserInfoListener. The cancel and
 * error callbacks only print to standard output.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;

import com.teldetra.hixgo.util.PreferenceUtil;

class RegisterWeiboAuthListener implements com.sina.weibo.sdk.b.c_2 {

    final RegisterActivity activity;

    RegisterWeiboAuthListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bundle bundle) {
        com.sina.weibo.sdk.b.b_2 accessToken = com.sina.weibo.sdk.b.b_2.a(bundle);
        PreferenceUtil.put("weibo_token", accessToken.c());
        com.sina.weibo.sdk.e.b_2 usersAPI = new com.sina.weibo.sdk.e.b_2(
                activity.getApplicationContext(), "YOUR_WEIBO_APP_KEY", accessToken);
        // Long.parseLong throws NumberFormatException when b() is null or not a decimal number,
        // and then no user-info request is made.
        usersAPI.a(Long.parseLong(accessToken.b()),
                new RegisterWeiboUserInfoListener(this));
    }

    @Override
    public void a() {
        System.out.println("userCancel");
    }

    @Override
    public void a(com.sina.weibo.sdk.d.c_2 e) {
        System.out.println(e.toString());
    }
}
