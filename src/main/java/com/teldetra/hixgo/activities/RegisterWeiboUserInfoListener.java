/*
 * Second Weibo step. A non-empty response is parsed into a user-info object. When that object is
 * non-null, its fields b, d and A go with the value 1 to ApiClient.authLogin. The result reaches a
 * RegisterWeiboBindSubscriber that uses the activity as its progress listener.
 */
package com.teldetra.hixgo.activities;

import android.text.TextUtils;

import com.teldetra.hixgo.api.ApiClient;

class RegisterWeiboUserInfoListener implements com.sina.weibo.sdk.net.i {

    final RegisterWeiboAuthListener parent;

    RegisterWeiboUserInfoListener(RegisterWeiboAuthListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(String response) {
        if (!TextUtils.isEmpty(response)) {
            com.sina.weibo.sdk.e.a.a_2 userInfo = com.sina.weibo.sdk.e.a.a_2.a(response);
            if (userInfo != null) {
                ApiClient.getInstance().authLogin(userInfo.b, userInfo.d,
                        userInfo.A, 1, new RegisterWeiboBindSubscriber(this,parent.activity));
            }
            // Printed whether or not parsing gave an object, so a null result shows up as the text
            // null.
            System.out.println(userInfo);
        }
    }

    @Override
    public void a(com.sina.weibo.sdk.d.c_2 e) {
        System.out.println(e.toString());
    }
}
