/*
 * Adapts an RxJava Action1 so each emitted WeChat user entity is passed to the register activity's
 * handleWeChatUser method.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.models.wechat.BaseWeChatEntity;

import rx.functions.Action1;

final class WeChatResultAction implements Action1<BaseWeChatEntity> {
    private final RegisterActivity activity;

    private WeChatResultAction(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseWeChatEntity userInfo) {
        activity.handleWeChatUser(userInfo);
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static Action1<BaseWeChatEntity> create(RegisterActivity activity) {
        return new WeChatResultAction(activity);
    }
}
