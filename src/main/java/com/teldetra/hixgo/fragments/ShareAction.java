package com.teldetra.hixgo.fragments;

import rx.functions.Action1;

/**
 * Receives the throttled share clicks, casting each item to Void for openShare.
 */
final class ShareAction implements Action1 {
    private final OrderStatusFragment fragment;

    private ShareAction(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(OrderStatusFragment fragment) {
        return new ShareAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.openShare((Void) obj);
    }
}
