package com.teldetra.hixgo.activities;

import rx.functions.Action1;

/**
 * Passes each emitted item unchanged to PayActivity.access$1100. create is the only way to build
 * one.
 */
final class PayPaidAction implements Action1 {
    private final com.teldetra.hixgo.activities.PayActivity activity;

    private PayPaidAction(com.teldetra.hixgo.activities.PayActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(com.teldetra.hixgo.activities.PayActivity activity) {
        return new com.teldetra.hixgo.activities.PayPaidAction(activity);
    }

    @Override
    public void call(Object arg) {
        activity.postPayResult(arg);
    }
}
