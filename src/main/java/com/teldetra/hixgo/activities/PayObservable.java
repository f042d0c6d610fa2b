/*
 * Supplies the subscribe step of an RxJava Observable for PayActivity. Each subscription casts its
 * argument to Subscriber and calls runAlipay with the stored order id, so that subscriber receives
 * the payment outcome.
 */
package com.teldetra.hixgo.activities;

import rx.Observable;
import rx.Subscriber;

final class PayObservable implements Observable.OnSubscribe {
    private final PayActivity activity;
    private final String orderId;

    private PayObservable(PayActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    public static Observable.OnSubscribe create(PayActivity activity, String orderId) {
        return new PayObservable(activity, orderId);
    }

    @Override
    public void call(Object arg) {
        activity.runAlipay(orderId, (Subscriber) arg);
    }
}
