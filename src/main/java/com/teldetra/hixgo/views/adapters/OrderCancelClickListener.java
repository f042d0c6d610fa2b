/*
 * When tapped, sends a cancel request for its order through OrderListAdapter.cancelOrder. The
 * order is fixed at construction, so every tap sends the same order number.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;

import com.teldetra.hixgo.models.OrderList;

/**
 * Cancel action for one unpaid order, bound to the order it was created with.
 */
class OrderCancelClickListener implements View.OnClickListener {

  final OrderListAdapter adapter;
  /**
   * Only its number field is read.
   */
  final OrderList.Orderlistdata order;

  OrderCancelClickListener(OrderListAdapter adapter, OrderList.Orderlistdata order) {
    this.adapter = adapter;
    this.order = order;
  }

  @Override
  public void onClick(View v) {
    // cancelOrder ignores its first argument, so only order.number is sent.
    adapter.cancelOrder("1", order.number);
  }
}
