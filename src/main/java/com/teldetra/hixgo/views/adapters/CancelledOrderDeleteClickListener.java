/*
 * Forwards a tap to OrderListAdapter.deleteOrder with the number of the order it holds. Its
 * behaviour is identical to CompletedOrderDeleteClickListener.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;

import com.teldetra.hixgo.models.OrderList.Orderlistdata;

/**
 * Click handler for one order row, tied to the order captured at bind time.
 */
class CancelledOrderDeleteClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    /**
     * Only the number field is read, and it is read at tap time from this same object.
     */
    final Orderlistdata order;

    CancelledOrderDeleteClickListener(OrderListAdapter adapter, Orderlistdata order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Only the order number is sent to the adapter, as in CompletedOrderDeleteClickListener.
        adapter.deleteOrder(order.number);
    }
}
