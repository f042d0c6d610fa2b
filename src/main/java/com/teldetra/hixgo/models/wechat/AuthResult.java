/*
 * Carries an auth token response: access and refresh tokens, expiry, scope and user ids.
 */
package com.teldetra.hixgo.models.wechat;

public class AuthResult extends BaseWeChatEntity {
    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
