package com.teldetra.hixgo.models;

public class OrderStatus$OrderStatusData {

    public int isPay;
    public String number;
    public String receiverName;
    public int isAuth;
    public int orderExpire;
    public int integral;
    public OrderStatus$OrderStatusData$ShareContent shareContent;

    final OrderStatus orderStatus;

    public OrderStatus$OrderStatusData(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Only exactly 1 counts as paid; 0, 2 or an unset field all give false.
     */
    public boolean isPaySuccess() {
        return isPay == 1;
    }

    /**
     * Same rule on isAuth: only 1 returns true.
     */
    public boolean isNeedWritePassport() {
        return isAuth == 1;
    }
}
