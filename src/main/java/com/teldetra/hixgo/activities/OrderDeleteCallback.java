/*
 * Handles the reply to an order-delete request from OrderDetailActivity. onNext casts each emitted
 * item to BaseEntity and passes it to handleResult, which runs the base handling first and then
 * acts only on an OK OrderShow.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.widget.Toast;

import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.OrderShow;
import com.teldetra.hixgo.api.ResultSubscriber;

class OrderDeleteCallback extends ResultSubscriber {
    final OrderDetailActivity activity;

    OrderDeleteCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(BaseEntity baseEntity) {
        super.handleResult(baseEntity);

        if (baseEntity.isOKCode() && baseEntity instanceof OrderShow) {
            Intent intent = new Intent();
            intent.putExtra("status_id", activity.statusId);
            // Uses the same result code 12312 and status_id extra as the cancel reply, so the
            // caller cannot tell a delete from a cancel by these alone.
            activity.setResult(12312, intent);
            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    public void onNext(Object orderShow) {
        handleResult((BaseEntity) orderShow);
    }
}
