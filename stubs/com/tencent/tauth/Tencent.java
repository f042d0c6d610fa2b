// Stand-in for the QQ Connect SDK (com.tencent.tauth / com.tencent.connect): no QQ app here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
// login() answers at once with the stand-in's account: openid qq_openid_stub and its token.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final String ACCOUNT_OPENID = "qq_openid_stub";
    private static final String ACCOUNT_TOKEN = "qq_token_stub";
    private static final String ACCOUNT_EXPIRES_IN = "7776000";

    private String openId;
    private String accessToken;

    Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** No QQ screen is started by the stand-in, so no result is ever its own. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /**
     * No QQ app or web page opens and onActivityResultData is bypassed: onComplete is posted to
     * the main looper, and onError and onCancel never come.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", ACCOUNT_OPENID);
            response.put("access_token", ACCOUNT_TOKEN);
            response.put("expires_in", ACCOUNT_EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
        return 0;
    }

    /** setOpenId */
    public void a(String openId) {
        this.openId = openId;
    }

    /** setAccessToken */
    public void a(String accessToken, String expiresIn) {
        // expiresIn is dropped here, whereas the SDK keeps the token's expiry.
        this.accessToken = accessToken;
    }

    /** getOpenId */
    public String b() {
        return openId;
    }

    /** getQQToken */
    public QQToken c() {
        return new QQToken(openId, accessToken);
    }
}
