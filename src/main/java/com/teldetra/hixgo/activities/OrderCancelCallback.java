/*
 * Handles the reply to an order-cancel request from OrderDetailActivity. onNext casts each emitted
 * item to BaseEntity and passes it to handleResult, which runs the base ResultSubscriber handling
 * first and then acts only on an OK OrderShow.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.widget.Toast;

import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.OrderShow;
import com.teldetra.hixgo.api.ResultSubscriber;

class OrderCancelCallback extends ResultSubscriber {
    final OrderDetailActivity activity;

    OrderCancelCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(BaseEntity baseEntity) {
        super.handleResult(baseEntity);

        if (baseEntity.isOKCode() && baseEntity instanceof OrderShow) {
            Intent intent = new Intent();
            intent.putExtra("status_id", activity.statusId);
            // Result code 12312 returns statusId to the caller. A non-OK code or a reply that is
            // not an OrderShow leaves the screen open with no result set.
            activity.setResult(12312, intent);
            Toast.makeText(activity, "订单已取消", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    public void onNext(Object orderShow) {
        handleResult((BaseEntity) orderShow);
    }
}
