/*
 * Raw Func1 that keeps one WeChatApi and maps each AuthResult through the static
 * RegisterActivity.mapAuthResult, returning what that gives; only create builds it, and any other
 * input type throws ClassCastException.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.api.WeChatApi;
import com.teldetra.hixgo.models.wechat.AuthResult;

import rx.functions.Func1;

final class RegisterAuthResultMapper implements Func1 {
    private final WeChatApi authHelper;

    private RegisterAuthResultMapper(WeChatApi authHelper) {
        this.authHelper = authHelper;
    }

    @Override
    public Object call(Object authResult) {
        return RegisterActivity.mapAuthResult(authHelper, (AuthResult) authResult);
    }

    public static Func1 create(WeChatApi authHelper) {
        return new RegisterAuthResultMapper(authHelper);
    }
}
