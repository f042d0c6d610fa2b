/*
 * An RxJava Action1 that hands each emitted item, cast to BaseMessageEntity, to
 * DeepLinkHandler.showToast together with the context captured at creation.
 */
package com.teldetra.hixgo.util;

import android.content.Context;

import com.teldetra.hixgo.models.BaseMessageEntity;

import rx.functions.Action1;

final class MessageToastAction implements Action1 {
    private final Context context;

    private MessageToastAction(Context context) {
        this.context = context;
    }

    public static Action1 create(Context context) {
        return new MessageToastAction(context);
    }

    @Override
    public void call(Object object) {
        // An item that is not a BaseMessageEntity throws ClassCastException here.
        DeepLinkHandler.showToast(this.context, (BaseMessageEntity) object);
    }
}
