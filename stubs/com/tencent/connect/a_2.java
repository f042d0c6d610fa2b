// Stand-in for the QQ Connect SDK (com.tencent.tauth / com.tencent.connect): no QQ app here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.b_2;

/** UserInfo under its obfuscated name. */
public class a_2 extends UserInfo {

    public a_2(Context context, QQToken token) {
        super(context, token);
    }

    /** getUserInfo */
    public void a(b_2 listener) {
        getUserInfo(listener);
    }
}
