/*
 * Hands each emitted collect response to HixgoWebViewActivity.onKnowledgeCollected, so an instance
 * can be given to an Observable's subscribe as its onNext action.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.models.BaseMessageEntity;

import rx.functions.Action1;

/**
 * A raw Action1. Each item is cast to BaseMessageEntity, so any other type throws
 * ClassCastException.
 */
final class WebViewCollectAction implements Action1 {

    private final HixgoWebViewActivity activity;

    private WebViewCollectAction(HixgoWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * The raw return type matches the raw call(Object) signature, so no generic type argument is
     * checked at compile time.
     */
    public static Action1 create(HixgoWebViewActivity activity) {
        return new WebViewCollectAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onKnowledgeCollected((BaseMessageEntity) o);
    }
}
