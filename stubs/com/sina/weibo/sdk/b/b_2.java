// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk): no Weibo app or server here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
package com.sina.weibo.sdk.b;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/** Oauth2AccessToken under its obfuscated name. */
public class b_2 extends Oauth2AccessToken {

    b_2(Bundle values) {
        super(values);
    }

    /** parseAccessToken */
    public static b_2 a(Bundle values) {
        return new b_2(values);
    }

    /** getUid */
    public String b() {
        return uid;
    }
}
