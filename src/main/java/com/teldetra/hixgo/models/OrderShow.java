package com.teldetra.hixgo.models;

/**
 * Response wrapper for a single OrderShow$OrderShowData, typed through BaseObjectEntity.
 */
public class OrderShow extends BaseObjectEntity<OrderShow$OrderShowData> {}
