package com.teldetra.hixgo.fragments;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;

/**
 * Sends an OK payOrder response to whichever host activity the fragment recorded.
 */
class PayCountdownSubscriber extends ResultSubscriber {


    final PayCountdownFragment fragment;

    PayCountdownSubscriber(PayCountdownFragment fragment, ProgressListener progressListener) {
        super(progressListener);
        this.fragment = fragment;
    }

    @Override
    public void handleResult(BaseEntity data) {
        handlePayResult((BaseMessageEntity) data);
    }

    public void handlePayResult(BaseMessageEntity data) {
        super.handleResult(data);

        // Only an OK response is paid. PayActivity takes precedence when set. If neither host is
        // set, the response goes nowhere. The pay type used is the one selected when the response
        // arrives.
        if (!data.isOKCode()) {
            return;
        }
        if (fragment.payActivity != null) {
            fragment.payActivity.handlePayData(fragment.selectedPayType, data);
        } else if (fragment.payGateActivity != null) {
            fragment.payGateActivity.startPayment(fragment.selectedPayType, data);
        }
    }

    @Override
    public void onNext(Object data) {
        handlePayResult((BaseMessageEntity) data);
    }
}
