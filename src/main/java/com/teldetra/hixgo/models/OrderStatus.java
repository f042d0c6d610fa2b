package com.teldetra.hixgo.models;

/**
 * Response wrapper for a single OrderStatus$OrderStatusData, typed through BaseObjectEntity.
 */
public class OrderStatus extends BaseObjectEntity<OrderStatus$OrderStatusData> {}
