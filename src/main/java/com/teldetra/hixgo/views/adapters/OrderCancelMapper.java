package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.api.ApiService;
import com.teldetra.hixgo.models.BaseMessageEntity;

import rx.functions.Func1;

/**
 * Adapts fetchOrderAfterCancel to a Func1. It carries the id captured at creation into the
 * follow-up getOrder call.
 */
final class OrderCancelMapper implements Func1 {

  private final ApiService api;

  private final String orderId;

  private OrderCancelMapper(ApiService api, String orderId) {
    this.api = api;
    this.orderId = orderId;
  }

  public static Func1 create(ApiService api, String orderId) {
    return new OrderCancelMapper(api, orderId);
  }

  @Override
  public Object call(Object o) {
    return OrderListAdapter.fetchOrderAfterCancel(api, orderId, (BaseMessageEntity) o);
  }

}
