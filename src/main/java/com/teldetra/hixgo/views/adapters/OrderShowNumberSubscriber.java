/*
 * Subscriber that, after the base handling, removes an order from the order list adapter using the
 * number in an OrderShow result. BaseMessageEntity results and other types remove nothing.
 */
package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;
import com.teldetra.hixgo.models.OrderShow;

class OrderShowNumberSubscriber extends ResultSubscriber {

    final OrderListAdapter adapter;

    OrderShowNumberSubscriber(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleResult(BaseEntity entity) {
        super.handleResult(entity);
        if (!(entity instanceof BaseMessageEntity) && entity instanceof OrderShow) {
            OrderShow orderShow = (OrderShow) entity;
            adapter.removeOrder(orderShow.data.number);
        }
    }
}
