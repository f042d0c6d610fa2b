/*
 * Adapts PayActivity.postPayResult to an RxJava Action1, passing each emitted value straight
 * through. The private constructor leaves create as the only factory.
 */
package com.teldetra.hixgo.activities;

import rx.functions.Action1;

final class PayPaidAction implements Action1 {
    private final PayActivity activity;

    private PayPaidAction(PayActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PayActivity activity) {
        return new PayPaidAction(activity);
    }

    @Override
    public void call(Object arg) {
        activity.postPayResult(arg);
    }
}
