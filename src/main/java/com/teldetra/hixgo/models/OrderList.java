package com.teldetra.hixgo.models;

/**
 * Response wrapper whose elements are OrderList$Orderlistdata, typed through
 * BaseArrayObjectEntity.
 */
public class OrderList extends BaseArrayObjectEntity<OrderList$Orderlistdata> {}
