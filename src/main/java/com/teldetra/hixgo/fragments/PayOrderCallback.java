/*
 * Handles the create-order response for CheckoutFragment.submitOrder: onNext casts to BaseEntity
 * and goes through handleResult, which runs the base handling first. On an OK code it passes a
 * BaseMessageEntity, together with the selected pay type, to PayActivity.handlePayData, or passes
 * AddOrder data to setAddOrderData. The BaseMessageEntity check comes first, so a result matching
 * both types takes that path.
 */
package com.teldetra.hixgo.fragments;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.AddOrder;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;

class PayOrderCallback extends ResultSubscriber {

    final CheckoutFragment fragment;

    PayOrderCallback(CheckoutFragment fragment, ProgressListener listener) {
        super(listener);
        this.fragment = fragment;
    }

    @Override
    public void handleResult(BaseEntity result) {
        super.handleResult(result);
        if (result.isOKCode()) {
            if (result instanceof BaseMessageEntity) {
                fragment.payActivity.handlePayData(fragment.selectedPayType, (BaseMessageEntity) result);
            } else if (result instanceof AddOrder) {
                AddOrder addOrder = (AddOrder) result;
                fragment.payActivity.setAddOrderData(addOrder.data);
            }
        }
    }

    @Override
    public void onNext(Object o) {
        handleResult((BaseEntity) o);
    }
}
