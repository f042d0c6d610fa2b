/*
 * Second step of the QQ chain: reads ret, nickname and figureurl_qq_2 from the JSON user info and,
 * only when ret equals "0", calls ApiClient.authLogin with tencentApi.b(), the two values and 2.
 * The Weibo path passes 1 in that position. The result goes to a RegisterQqBindSubscriber that
 * uses the activity as its progress listener.
 */
package com.teldetra.hixgo.activities;

import android.text.TextUtils;

import com.teldetra.hixgo.api.ApiClient;

import org.json.JSONObject;

class RegisterQqUserInfoListener implements com.tencent.tauth.b_2 {

    final RegisterQqLoginListener parent;

    RegisterQqUserInfoListener(RegisterQqLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Object o) {
        if (o != null && (o instanceof JSONObject)) {
            JSONObject json = (JSONObject) o;
            String ret = json.optString("ret");
            String nickname = json.optString("nickname");
            String figureUrl = json.optString("figureurl_qq_2");
            // An empty, missing or non-zero ret ends the chain with no message.
            if (!TextUtils.isEmpty(ret)) {
                if (TextUtils.equals(ret, "0")) {
                    ApiClient.getInstance().authLogin(parent.activity.tencentApi.b(), nickname, figureUrl, 2, new RegisterQqBindSubscriber(this,parent.activity));
                }
            }
        }
    }

    @Override
    public void a(com.tencent.tauth.d error) {

    }

    @Override
    public void a() {

    }
}
