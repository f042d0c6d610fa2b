package com.teldetra.hixgo.models;

import java.util.ArrayList;

/**
 * Response wrapper whose elements are OrderList.Orderlistdata, typed through
 * BaseArrayObjectEntity.
 */
public class OrderList extends BaseArrayObjectEntity<OrderList.Orderlistdata> {

/**
 * One order entry; totalCount is carried on every entry.
 */
public static class Orderlistdata {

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
    public ArrayList<OrderList.item> item;
    public ArrayList<PayTypeList> payTypeList;

    final OrderList orderList;

    /**
     * The only constructor needs the owning OrderList.
     */
    public Orderlistdata(OrderList orderList) {
        this.orderList = orderList;
    }
}

public static class item {

    public String productId;
    public String productName;
    public String productSpec;
    public String productLogo;
    public String sellingPoint;
    /**
     * count is a String here, while OrderShow.OrderShowData.Item holds it as an int; parse it
     * before arithmetic.
     */
    public String count;
    public double price;

    final OrderList orderList;

    public item(OrderList orderList) {
        this.orderList = orderList;
    }
}
}
