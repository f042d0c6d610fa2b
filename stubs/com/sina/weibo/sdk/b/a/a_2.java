// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk): no Weibo app or server here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
// authorize answers at once with the stand-in's account (uid 1000000001, numeric as the app's
// Long.parseLong needs) and its token.
package com.sina.weibo.sdk.b.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuthListener;

/** SsoHandler. */
public class a_2 {

    private static final String ACCOUNT_UID = "1000000001";
    private static final String ACCOUNT_TOKEN = "wb_token_stub";
    private static final String ACCOUNT_EXPIRES_IN = "157679999";

    public a_2(Activity activity, com.sina.weibo.sdk.b.a_2 authInfo) {
    }

    /** authorizeCallBack: the stand-in starts no Weibo screen, so there is nothing to read. */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** authorize */
    public void a(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("uid", ACCOUNT_UID);
        values.putString("access_token", ACCOUNT_TOKEN);
        values.putString("expires_in", ACCOUNT_EXPIRES_IN);
        // onComplete is posted to the main looper, so it runs after authorize returns; onCancel
        // and onWeiboException are never called here, though the SDK can send either.
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(values));
    }
}
