/*
 * On tap, passes the whole captured order object, not just its number, to
 * OrderListAdapter.openPayGate. The adapter and the order are final and set once.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;

import com.teldetra.hixgo.models.OrderList.Orderlistdata;

/**
 * Opens the pay gate for the order captured when the row was bound.
 */
class PayGateClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final Orderlistdata order;

    /**
     * Keeps the adapter and the order given when the row was bound.
     */
    PayGateClickListener(OrderListAdapter adapter, Orderlistdata order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        adapter.openPayGate(order);
    }
}
