package com.teldetra.hixgo.models;

public class OrderShow$OrderShowData$Item {

    /**
     * productId and count are ints here but Strings in OrderList$item.
     */
    public int productId;
    public String productName;
    public String productSpec;
    public String productLogo;
    public String sellingPoint;
    public int count;
    public double price;

    final OrderShow$OrderShowData orderShowData;

    public OrderShow$OrderShowData$Item(OrderShow$OrderShowData orderShowData) {
        this.orderShowData = orderShowData;
    }
}
