/*
 * Subscriber for an OrderShow result that, after the base handling, either updates the order in
 * the adapter or removes it by number. The adapter's source decides which: "-99" updates, and any
 * other value, null included, removes. BaseMessageEntity results are ignored.
 */
package com.teldetra.hixgo.views.adapters;

import android.text.TextUtils;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;
import com.teldetra.hixgo.models.OrderShow;

class OrderShowSubscriber extends ResultSubscriber {

    final OrderListAdapter adapter;

    OrderShowSubscriber(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleResult(BaseEntity entity) {
        super.handleResult(entity);
        if (!(entity instanceof BaseMessageEntity) && entity instanceof OrderShow) {
            OrderShow orderShow = (OrderShow) entity;
            if (TextUtils.equals(adapter.source, "-99")) {
                adapter.applyOrderUpdate(orderShow.data);
            } else {
                adapter.removeOrder(orderShow.data.number);
            }
        }
    }
}
