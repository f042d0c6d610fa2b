/*
 * Response envelope whose data holds integer order counts for waitPay, waitSend, waitReceive and
 * finish, plus couponSize.
 */
package com.teldetra.hixgo.models;

/**
 * 我的订单数量
 */
public class OrderCounts extends BaseObjectEntity<OrderCounts.OrderCountsdata> {
    public class OrderCountsdata {
        public int couponSize;
        public int finish;
        public int waitPay;
        public int waitReceive;
        public int waitSend;

        public OrderCountsdata() {
        }
    }
}
