/*
 * Models one order's detail. OrderShowData carries totals, receiver and payment fields, and three
 * lists: Item lines, PreferentialList entries and PayTypeList options. Each nested object takes
 * its owner in its only constructor and keeps it in a final field, so a parent must exist before
 * any child is built.
 */
package com.teldetra.hixgo.models;

import java.util.ArrayList;

/**
 * Response wrapper for a single OrderShow.OrderShowData, typed through BaseObjectEntity.
 */
public class OrderShow extends BaseObjectEntity<OrderShow.OrderShowData> {

public static class OrderShowData {

    public long id;
    public String number;
    public int status;
    public String strStatus;
    public double totalPrice;
    /**
     * expressPrice and tax are stored apart from totalPrice, and nothing here adds them up, so
     * totalPrice is taken as given.
     */
    public double expressPrice;

    public double tax;
    public String receiverName;
    public String receiverCardId;
    public String receiverAddress;
    public String receiverMobile;
    /**
     * payType is a numeric code and strPayType a separate text label, and no code here keeps the
     * two in step.
     */
    public int payType;
    public String strPayType;
    public String express;
    public String createDate;
    public String deliverName;

    public int orderExpire;
    public String logisticsUrl;

    public ArrayList<Item> item;
    public ArrayList<PreferentialList> preferentialList;
    public ArrayList<PayTypeList> payTypeList;

    final OrderShow orderShow;

    public OrderShowData(OrderShow orderShow) {
        this.orderShow = orderShow;
    }

public static class Item {

    /**
     * productId and count are ints here but Strings in OrderList.item.
     */
    public int productId;
    public String productName;
    public String productSpec;
    public String productLogo;
    public String sellingPoint;
    public int count;
    public double price;

    final OrderShowData orderShowData;

    public Item(OrderShowData orderShowData) {
        this.orderShowData = orderShowData;
    }
}

/**
 * Holds only a price and its way label, tied to the owning OrderShow.OrderShowData.
 */
public static class PreferentialList {

    public double price;

    public String way;

    final OrderShowData orderShowData;

    public PreferentialList(OrderShowData orderShowData) {
        this.orderShowData = orderShowData;
    }
}
}
}
