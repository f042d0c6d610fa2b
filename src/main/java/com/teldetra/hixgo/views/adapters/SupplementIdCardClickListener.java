/*
 * Click listener that opens SupplementIDCardActivity for one order, started from the order list
 * adapter's context. The order's number, receiver name and total price are passed as extras, read
 * from the captured order at click time.
 */
package com.teldetra.hixgo.views.adapters;

import android.content.Intent;
import android.view.View;

import com.teldetra.hixgo.activities.SupplementIDCardActivity;
import com.teldetra.hixgo.models.OrderList.Orderlistdata;

class SupplementIdCardClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final Orderlistdata order;

    SupplementIdCardClickListener(OrderListAdapter adapter, Orderlistdata order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SupplementIDCardActivity.class);
        intent.putExtra("order_id", order.number);
        intent.putExtra("receiver_name", order.receiverName);
        intent.putExtra("order_total_price", order.totalPrice);
        // The title extra is a fixed string rather than a value taken from the order.
        intent.putExtra("supplement_title", "身份证认证！");
        adapter.context.startActivity(intent);
    }
}
