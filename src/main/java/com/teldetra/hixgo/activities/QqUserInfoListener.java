/*
 * Second step of the QQ login: reads the profile reply and, when its ret field is "0", sends the
 * nickname and avatar to the server through authLogin with the number 2. The reply goes to a
 * QqLoginSubscriber.
 */
package com.teldetra.hixgo.activities;

import android.text.TextUtils;

import com.teldetra.hixgo.api.ApiClient;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqUserInfoListener implements IUiListener {
    final QqLoginListener parent;

    QqUserInfoListener(QqLoginListener listener) {
        this.parent = listener;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object values) {
        if (values != null && values instanceof JSONObject) {
            JSONObject object = (JSONObject) values;
            String ret = object.optString("ret");
            String nickname = object.optString("nickname");
            // Missing keys become empty strings, so a profile without this avatar field still logs
            // in with an empty avatar.
            String avatar = object.optString("figureurl_qq_2");

            // Any other ret value, or a missing one, ends the flow with no message.
            if (!TextUtils.isEmpty(ret) && TextUtils.equals(ret, "0")) {
                ApiClient.getInstance().authLogin(parent.activity.tencentAuth.b(), nickname, avatar,
                        2, new QqLoginSubscriber(this, parent.activity));
            }

        }
    }

    @Override
    public void onError(UiError error) {

    }

}
