// Stand-in for the QQ Connect SDK (com.tencent.tauth / com.tencent.connect): no QQ app here. Called members only,
// under the names the app writes (obfuscated names extend the real-named ones they stand for).
package com.tencent.connect.auth;

/** The signed-in QQ account, handed from Tencent to UserInfo. */
public class QQToken {
    private final String openId;
    private final String accessToken;

    /**
     * The SDK's QQToken takes the app id instead, with setters for open id and token.
     */
    public QQToken(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
