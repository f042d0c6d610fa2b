/*
 * Models the outcome of an order check. OrderStatusData holds the pay flag, order number,
 * receiver, expiry, points and a ShareContent, and turns its two int flags into booleans.
 */
package com.teldetra.hixgo.models;

/**
 * Response wrapper for a single OrderStatus.OrderStatusData, typed through BaseObjectEntity.
 */
public class OrderStatus extends BaseObjectEntity<OrderStatus.OrderStatusData> {

public static class OrderStatusData {

    public int isPay;
    public String number;
    public String receiverName;
    public int isAuth;
    public int orderExpire;
    public int integral;
    public ShareContent shareContent;

    final OrderStatus orderStatus;

    public OrderStatusData(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Only the exact value 1 counts as paid, so 0, 2 or any other value returns false.
     */
    public boolean isPaySuccess() {
        return isPay == 1;
    }

    /**
     * True only when isAuth is exactly 1; any other value, including the default 0, gives false.
     */
    public boolean isNeedWritePassport() {
        return isAuth == 1;
    }

/**
 * Same four fields as ProductDetail.ProductDetailData.ShareContent, but this one is not
 * Serializable.
 */
public static class ShareContent {

    public String img;
    public String title;
    public String content;
    public String url;

    final OrderStatusData orderStatusData;

    public ShareContent(OrderStatusData orderStatusData) {
        this.orderStatusData = orderStatusData;
    }
}
}
}
