package com.teldetra.hixgo.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SettleCart$SettleCartData implements Serializable {

    /**
     * address, couponList and the two lists below all start null.
     */
    public ArrayList<AddressList$AddressListData> address;
    public SettleCart$SettleCartData$CouponList couponList;
    /**
     * Prices are doubles, so totals can drift: 0.1 + 0.2 is 0.30000000000000004. Round before
     * display or comparison.
     */
    public double productsPrice;
    public double expressPrice;
    public double taxPrice;
    public double totalPrice;
    public int isIntegral;
    public int isIntegralDeduction;
    public String integralObtain;
    public String integralDeduction;
    public double taxLimit;

    public ArrayList<PayTypeList> payType;
    public ArrayList<SettleCart$SettleCartData$PreferentialList> preferentialList;

    final SettleCart settleCart;

    public SettleCart$SettleCartData(SettleCart settleCart) {
        this.settleCart = settleCart;
    }

}
