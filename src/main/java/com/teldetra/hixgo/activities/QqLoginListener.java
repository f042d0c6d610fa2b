/*
 * First step of the QQ login: when the auth SDK reports completion, it stores values from the
 * returned JSON on the activity's tencentAuth. It then asks for the user's profile and passes the
 * reply to QqUserInfoListener. Cancel and error do nothing.
 */
package com.teldetra.hixgo.activities;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {
    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object values) {
        // A null or non-JSON result ends the flow with no message.
        if (values == null || !(values instanceof JSONObject)) {
            return;
        }
        JSONObject obj = (JSONObject) values;
        activity.tencentAuth.a(obj.optString("openid"));//用于后面获取用户昵称和头像
        // optString gives an empty string for a missing key instead of throwing.
        activity.tencentAuth.a(obj.optString("access_token"), obj.optString("expires_in"));

        UserInfo userInfoLogin = new UserInfo(activity,
                activity.tencentAuth.c());
        userInfoLogin.getUserInfo(new QqUserInfoListener(this));
    }

    @Override
    public void onError(UiError error) {

    }
}
