// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk): no Weibo app or server here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
// A post (the share upload) reports done: the listener gets the new status as JSON.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/** AsyncWeiboRunner. */
public class a_2 {

    public a_2(Context context) {
    }

    /** requestAsync */
    public void a(String url, l params, String method, final RequestListener listener) {
        // Nothing is sent and url and method go unused, whereas the SDK's runner makes the HTTP
        // call.
        final JSONObject status = new JSONObject();
        try {
            status.put("idstr", String.valueOf(System.currentTimeMillis()));
            status.put("text", params.get("status"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(status.toString()));
    }
}
