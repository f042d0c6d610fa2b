/*
 * Second step of the Weibo login: parses the profile text and sends three of its fields to the
 * server through authLogin with the number 1. The reply goes to WeiboBindSubscriber.
 */
package com.teldetra.hixgo.activities;

import android.text.TextUtils;

import com.teldetra.hixgo.api.ApiClient;

class WeiboUserInfoListener implements com.sina.weibo.sdk.net.i {
    final WeiboAuthListener parent;

    WeiboUserInfoListener(WeiboAuthListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(String s) {
        // A null or empty reply is skipped; a parse that yields null sends nothing, but the null
        // is still printed.
        if (!TextUtils.isEmpty(s)) {
            com.sina.weibo.sdk.e.a.a_2 userInfo = com.sina.weibo.sdk.e.a.a_2.a(s);
            if (userInfo != null) {
                ApiClient.getInstance().authLogin(userInfo.b, userInfo.d, userInfo.A, 1, new WeiboBindSubscriber(this, parent.activity));
            }

            System.out.println(userInfo);
        }
    }

    @Override
    public void a(com.sina.weibo.sdk.d.c_2 errorInfo) {
        System.out.println(errorInfo.toString());
    }
}
