/*
 * Supplies the subscribe step of an RxJava Observable for PayGateActivity. Each subscription casts
 * its argument to Subscriber and calls runAlipay with the stored order id, so the payment run
 * reports to that subscriber.
 */
package com.teldetra.hixgo.activities;

import rx.Observable;
import rx.Subscriber;

final class PayGateObservable implements Observable.OnSubscribe {
    private final PayGateActivity activity;
    private final String orderId;

    private PayGateObservable(PayGateActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    public static Observable.OnSubscribe create(PayGateActivity activity, String orderId) {
        return new PayGateObservable(activity, orderId);
    }

    @Override
    public void call(Object arg) {
        activity.runAlipay(orderId, (Subscriber) arg);
    }
}
