// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk): no Weibo app or server here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
// show answers the stand-in's profile (name and avatar) for the uid asked, given a token.
package com.sina.weibo.sdk.e;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.net.i;

import org.json.JSONException;
import org.json.JSONObject;

/** UsersAPI. */
public class b_2 {

    private static final String ACCOUNT_NAME = "微博用户";
    private static final String ACCOUNT_AVATAR = "http://avatar.example/weibo_stub.png";

    private final com.sina.weibo.sdk.b.b_2 token;

    public b_2(Context context, String appKey, com.sina.weibo.sdk.b.b_2 token) {
        this.token = token;
    }

    /** show */
    public void a(long uid, final i listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (token == null || TextUtils.isEmpty(token.c())) {
            main.post(() -> listener.a(new com.sina.weibo.sdk.d.c_2("{\"error_code\":21332,\"error\":\"invalid_access_token\"}")));
            return;
        }
        // Any uid gets the same fixed name and avatar and nothing is sent, where the SDK fetches
        // that account's profile from Weibo's server.
        final JSONObject user = new JSONObject();
        try {
            user.put("idstr", String.valueOf(uid));
            user.put("screen_name", ACCOUNT_NAME);
            user.put("avatar_large", ACCOUNT_AVATAR);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.a(user.toString()));
    }
}
