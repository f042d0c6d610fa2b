// Stand-in for the QQ Connect SDK (com.tencent.tauth / com.tencent.connect): no QQ app here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
// getUserInfo answers the stand-in's profile (ret 0, nickname, figureurl_qq_2) for a signed-in token.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private static final String ACCOUNT_NICKNAME = "QQ用户";
    private static final String ACCOUNT_FIGURE_URL = "http://avatar.example/qq_openid_stub.png";

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            if (token != null && !TextUtils.isEmpty(token.getOpenId()) && !TextUtils.isEmpty(token.getAccessToken())) {
                response.put("ret", 0);
                response.put("nickname", ACCOUNT_NICKNAME);
                response.put("figureurl", ACCOUNT_FIGURE_URL);
                response.put("figureurl_qq_2", ACCOUNT_FIGURE_URL);
            } else {
                response.put("ret", -1);
                response.put("msg", "not signed in");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Every answer, success or not, goes to onComplete; onError and onCancel are never called,
        // while the SDK sends request failures to onError.
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
    }
}
