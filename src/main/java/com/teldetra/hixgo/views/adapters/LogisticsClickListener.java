/*
 * Click listener for an order's logistics action. It opens HixgoWebViewActivity with the order's
 * logisticsUrl as the web_url extra, started from the order list adapter's context.
 */
package com.teldetra.hixgo.views.adapters;

import android.content.Intent;
import android.view.View;

import com.teldetra.hixgo.activities.HixgoWebViewActivity;
import com.teldetra.hixgo.models.OrderList.Orderlistdata;

class LogisticsClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final Orderlistdata order;

    LogisticsClickListener(OrderListAdapter adapter, Orderlistdata order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // logisticsUrl is read from the captured order at click time, not when the listener is
        // created.
        Intent intent = new Intent(adapter.context, HixgoWebViewActivity.class);
        intent.putExtra("web_url", order.logisticsUrl);
        adapter.context.startActivity(intent);
    }
}
