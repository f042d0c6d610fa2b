package com.teldetra.hixgo.models;

/**
 * Same four fields as ProductDetail$ProductDetailData$ShareContent, but this one is not
 * Serializable.
 */
public class OrderStatus$OrderStatusData$ShareContent {

    public String img;
    public String title;
    public String content;
    public String url;

    final OrderStatus$OrderStatusData orderStatusData;

    public OrderStatus$OrderStatusData$ShareContent(OrderStatus$OrderStatusData orderStatusData) {
        this.orderStatusData = orderStatusData;
    }
}
