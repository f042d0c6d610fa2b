package com.teldetra.hixgo.fragments;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;
import com.teldetra.hixgo.models.PayTypeList;

/**
 * Passes an OK payOrder response, together with the pay type chosen at tap time, to the
 * PayGateActivity.
 */
class PayTypeSubscriber extends ResultSubscriber {

    final PayTypeFragment fragment;
    final PayTypeList payType;

    PayTypeSubscriber(PayTypeFragment fragment, ProgressListener progressListener, PayTypeList payType) {
        super(progressListener);
        this.fragment = fragment;
        this.payType = payType;
    }

    @Override
    public void handleResult(BaseEntity data) {
        handlePayResult((BaseMessageEntity) data);
    }

    public void handlePayResult(BaseMessageEntity data) {
        super.handleResult(data);
        // payGateActivity must be set by the time the response arrives. It is assigned only in
        // PayTypeFragment.onActivityCreated. Only an OK response starts the payment.
        if (data.isOKCode()) {
            fragment.payGateActivity.startPayment(payType, data);
        }
    }

    @Override
    public void onNext(Object data) {
        handlePayResult((BaseMessageEntity) data);
    }
}
