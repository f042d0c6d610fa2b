package com.teldetra.hixgo.models;

/**
 * Holds only a price and its way label, tied to the owning OrderShow$OrderShowData.
 */
public class OrderShow$OrderShowData$PreferentialList {

    public double price;

    public String way;

    final OrderShow$OrderShowData orderShowData;

    public OrderShow$OrderShowData$PreferentialList(OrderShow$OrderShowData orderShowData) {
        this.orderShowData = orderShowData;
    }
}
