package com.teldetra.hixgo.models;

public class OrderList$item {

    public String productId;
    public String productName;
    public String productSpec;
    public String productLogo;
    public String sellingPoint;
    /**
     * count is a String here, while OrderShow$OrderShowData$Item holds it as an int; parse it
     * before arithmetic.
     */
    public String count;
    public double price;

    final OrderList orderList;

    public OrderList$item(OrderList orderList) {
        this.orderList = orderList;
    }
}
