/*
 * Three public String fields with no logic; each stays null until assigned.
 */
package com.teldetra.hixgo.models.wechat;

/**
 * The WeChat userinfo answer; errcode and errmsg come from BaseWeChatEntity.
 */
public class WeChatUserInfo extends BaseWeChatEntity {
    public String openid;
    public String nickname;
    public String headimgurl;
}
