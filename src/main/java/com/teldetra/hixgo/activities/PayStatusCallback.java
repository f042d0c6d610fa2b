/*
 * Acts on an order-status reply after checkout in PayActivity. Both entry points cast the reply to
 * OrderStatus and reach handleStatus, which runs the base handling and, on an OK code, puts either
 * a PaymentResultFragment or a PayCountdownFragment into R.id.frame. The order number, amount and
 * pay types come from addOrderData and settleCartData.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.OrderStatus;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.fragments.PayCountdownFragment;
import com.teldetra.hixgo.fragments.PaymentResultFragment;

class PayStatusCallback extends ResultSubscriber {
    final PayActivity activity;

    PayStatusCallback(PayActivity activity, ProgressListener progressListener) {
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

    public void handleStatus(OrderStatus result) {
        super.handleResult(result);

        // Any other code leaves the frame untouched.
        if (result.isOKCode()) {
            if (result.data.isPaySuccess()) {
                PaymentResultFragment paymentFragment = PaymentResultFragment.newInstance();
                paymentFragment.setOrderId(activity.addOrderData.number);
                paymentFragment.setOrderStatusData(result.data);
                paymentFragment.setAmount(activity.settleCartData.totalPrice);
                paymentFragment.setBannerText(activity.payType.value);
                // commitAllowingStateLoss applies the replace even after the activity has saved
                // its state.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, paymentFragment).commitAllowingStateLoss();
            } else {
                Bundle arguments = new Bundle();
                // The countdown starts from activity.createTime, the time the activity stored, not
                // from the current clock.
                arguments.putLong("order_create_local_time", activity.createTime);
                PayCountdownFragment countdownFragment = PayCountdownFragment.newInstance(arguments);
                countdownFragment.setAmount(activity.settleCartData.totalPrice);
                countdownFragment.setOrderNo(activity.addOrderData.number);
                // The length comes from addOrderData.orderExpire and is paired with createTime,
                // unlike PayGateStatusCallback, which reads a fresh value from the status reply.
                countdownFragment.setCountdownSeconds(activity.addOrderData.orderExpire);
                countdownFragment.setPayTypes(activity.settleCartData.payType);
                countdownFragment.setSelectedPayType(activity.payType);
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, countdownFragment).commitAllowingStateLoss();
            }
        }
    }
}
