/*
 * Handles the reply to PassportFragment's ID card submit. Both entry points cast the result to
 * BaseMessageEntity and run onMessage. onMessage applies the base handling and, on an OK code,
 * switches the payment screen to the order status and tells the result listener to finish.
 */
package com.teldetra.hixgo.fragments;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;

class PassportSubscriber extends ResultSubscriber {

    final PassportFragment fragment;
    PassportSubscriber(PassportFragment fragment, ProgressListener progressListener) {
        super(progressListener);
        this.fragment = fragment;
    }

    @Override
    public void handleResult(BaseEntity result) {
        BaseMessageEntity messageEntity = (BaseMessageEntity) result;
        onMessage(messageEntity);
    }

    @Override
    public void onNext(Object result) {
        onMessage((BaseMessageEntity) result);
    }

    public void onMessage(BaseMessageEntity result) {
        // Base handling runs for every result. The follow-up steps run only on an OK code, and
        // each one is skipped when its target is null.
        super.handleResult(result);
        if (result.isOKCode()) {
            if (fragment.paymentFragment != null) {
                fragment.paymentFragment.showOrderStatus(true);
            }
            if (fragment.resultListener != null) {
                fragment.resultListener.onFinish();
            }
        }
    }
}
