/*
 * Error code and message shared by responses; code 0 means success.
 */
package com.teldetra.hixgo.models.wechat;

public class BaseWeChatEntity {
    public int errcode;
    public String errmsg;

    public boolean isOKCode() {
        return errcode == 0;
    }
}
