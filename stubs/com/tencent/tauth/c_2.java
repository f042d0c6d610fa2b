// Stand-in for the QQ Connect SDK (com.tencent.tauth / com.tencent.connect): no QQ app here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
// Both shares report done through the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/** Tencent under its obfuscated name, with the share calls. */
public class c_2 extends Tencent {

    /** createInstance */
    public static c_2 a(String appId, Context context) {
        return new c_2();
    }

    /** onActivityResultData */
    public static boolean a(int requestCode, int resultCode, Intent data, b_2 listener) {
        return onActivityResultData(requestCode, resultCode, data, listener);
    }

    /** shareToQQ */
    public void a(Activity activity, Bundle params, b_2 listener) {
        shared(listener);
    }

    /** shareToQzone */
    public void b(Activity activity, Bundle params, b_2 listener) {
        shared(listener);
    }

    /**
     * Both share calls post onComplete with {"ret":0} to the main thread at once and never open
     * QQ, unlike the SDK, which hands the share to QQ.
     */
    private void shared(final b_2 listener) {
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
    }
}
