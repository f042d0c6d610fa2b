package com.teldetra.hixgo.models;

import java.util.ArrayList;

public class OrderShow$OrderShowData {

    public long id;
    public String number;
    public int status;
    public String strStatus;
    /**
     * Money fields are doubles, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double totalPrice;
    public double expressPrice;

    public double tax;
    public String receiverName;
    public String receiverCardId;
    public String receiverAddress;
    public String receiverMobile;
    public int payType;
    public String strPayType;
    public String express;
    public String createDate;
    public String deliverName;

    public int orderExpire;
    public String logisticsUrl;

    /**
     * The three lists stay null until assigned, because the constructor sets only orderShow.
     */
    public ArrayList<OrderShow$OrderShowData$Item> item;
    public ArrayList<OrderShow$OrderShowData$PreferentialList> preferentialList;
    public ArrayList<PayTypeList> payTypeList;

    final OrderShow orderShow;

    public OrderShow$OrderShowData(OrderShow orderShow) {
        this.orderShow = orderShow;
    }

}
