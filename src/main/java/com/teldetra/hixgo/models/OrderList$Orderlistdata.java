package com.teldetra.hixgo.models;

import java.util.ArrayList;

/**
 * One order entry; totalCount is carried on every entry.
 */
public class OrderList$Orderlistdata {

    public int totalCount;
    public long id;
    public String number;
    public String createDate;
    public int status;
    public String strStatus;
    public double totalPrice;
    public int isAuth;
    public String logisticsUrl;
    public String receiverName;
    public String deliverName;

    /**
     * item and payTypeList stay null until assigned, because the constructor creates neither list.
     */
    public ArrayList<OrderList$item> item;
    public ArrayList<PayTypeList> payTypeList;

    final OrderList orderList;

    /**
     * The only constructor needs the owning OrderList.
     */
    public OrderList$Orderlistdata(OrderList orderList) {
        this.orderList = orderList;
    }
}
