package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.models.BaseMessageEntity;

import rx.functions.Action1;

/**
 * A raw Action1. Each item is cast to BaseMessageEntity, so any other type throws
 * ClassCastException.
 */
final class HixgoWebViewActionCallback implements Action1 {

    private final HixgoWebViewActivity activity;

    private HixgoWebViewActionCallback(HixgoWebViewActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(HixgoWebViewActivity activity) {
        return new HixgoWebViewActionCallback(activity);
    }

    @Override
    public void call(Object o) {
        activity.callAction((BaseMessageEntity) o);
    }
}
