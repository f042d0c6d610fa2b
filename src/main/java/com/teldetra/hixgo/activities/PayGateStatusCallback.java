/*
 * Acts on an order-status reply for PayGateActivity. handleResult and onNext both cast the reply
 * to OrderStatus and pass it to handleStatus, which runs the base handling and, on an OK code,
 * replaces the fragment in R.id.frame. A paid order gets a PaymentResultFragment, and an unpaid
 * one gets a PayCountdownFragment built from the activity's order id, price and pay types.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.fragments.PayCountdownFragment;
import com.teldetra.hixgo.fragments.PaymentResultFragment;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.OrderStatus;
import com.teldetra.hixgo.api.ResultSubscriber;

class PayGateStatusCallback extends ResultSubscriber {
    final PayGateActivity activity;

    PayGateStatusCallback(PayGateActivity activity, ProgressListener progressListener) {
        super(progressListener);
        this.activity = activity;
    }

    @Override
    public void handleResult(BaseEntity baseEntity) {
        handleStatus((OrderStatus) baseEntity);
    }

    @Override
    public void onNext(Object orderStatus) {
        handleStatus((OrderStatus) orderStatus);
    }

    public void handleStatus(OrderStatus status) {
        super.handleResult(status);

        // Any non-OK code shows neither fragment and leaves the frame as it was.
        if (status.isOKCode()) {
            if (status.data.isPaySuccess()) {
                PaymentResultFragment successFragment = PaymentResultFragment.newInstance();
                successFragment.setOrderId(activity.orderId);
                successFragment.setOrderStatusData(status.data);
                successFragment.setAmount(activity.orderPrice);
                successFragment.setBannerText(activity.payType.value);
                // commitAllowingStateLoss lets the replace happen even after the activity has
                // saved its state, in which case the change can be lost on restore.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, successFragment).commitAllowingStateLoss();
            } else {
                Bundle arguments = new Bundle();
                arguments.putLong("order_create_local_time", System.currentTimeMillis());
                PayCountdownFragment countdownFragment = PayCountdownFragment.newInstance(arguments);
                countdownFragment.setAmount(activity.orderPrice);
                countdownFragment.setOrderNo(activity.orderId);
                // Unlike PayStatusCallback, the countdown length is read from the status response:
                // the seconds left now, so it counts from now.
                countdownFragment.setCountdownSeconds(status.data.orderExpire);
                // The pay type list and the current selection come from the activity's fields, not
                // from the status reply.
                countdownFragment.setPayTypes(activity.payTypes);
                countdownFragment.setSelectedPayType(activity.payType);
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, countdownFragment).commitAllowingStateLoss();
            }
        }
    }
}
