// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk): no Weibo app or server here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    protected final String uid;
    private final String token;

    protected Oauth2AccessToken(Bundle values) {
        uid = values.getString("uid");
        // expires_in goes unread here, whereas the SDK's token keeps its expiry.
        token = values.getString("access_token");
    }

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        return new Oauth2AccessToken(values);
    }

    /** getToken */
    public String c() {
        return token;
    }
}
