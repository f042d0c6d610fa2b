/*
 * Adapts PayGateActivity.refreshOrder to an RxJava Action1 and passes each emitted value through
 * unchanged. Because the constructor is private, create is the only factory.
 */
package com.teldetra.hixgo.activities;

import rx.functions.Action1;

final class PayGateAction implements Action1 {
    private final PayGateActivity activity;

    private PayGateAction(PayGateActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PayGateActivity activity) {
        return new PayGateAction(activity);
    }

    @Override
    public void call(Object arg) {
        activity.refreshOrder(arg);
    }
}
