/*
 * Models the checkout summary. SettleCartData holds addresses, a CouponList split into noUse and
 * canUse lists of CouponUse, price totals, points fields, a tax limit, pay types and
 * PreferentialList entries. Unlike the static nested models elsewhere, these are inner classes, so
 * a SettleCartData can only be created through an enclosing SettleCart instance. CouponList,
 * CouponUse and PreferentialList also take their SettleCartData explicitly.
 */
package com.teldetra.hixgo.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response wrapper for one SettleCart.SettleCartData, marked Serializable.
 */
public class SettleCart extends BaseObjectEntity<SettleCart.SettleCartData> implements Serializable {

public class SettleCartData implements Serializable {

    public ArrayList<AddressList.AddressListData> address;
    public CouponList couponList;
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
    public ArrayList<PreferentialList> preferentialList;

    final SettleCart settleCart;

    /**
     * The no-argument constructor binds settleCart to the enclosing instance through
     * SettleCart.this, so it is the same object as the implicit outer reference.
     */
    public SettleCartData() {
        this.settleCart = SettleCart.this;
    }

public class CouponList implements Serializable {

    public ArrayList<CouponUse> noUse;
    public ArrayList<CouponUse> canUse;

    final SettleCartData settleCartData;

    public CouponList(SettleCartData settleCartData) {
        this.settleCartData = settleCartData;
    }
}

public class CouponUse {

    public double orderPrice;
    public int couponId;
    public String couponName;
    public String effectiveDate;
    public String failureDate;
    public int scope;
    public String scopeDesc;
    public int appExclusive;
    public int originalPriceUse;
    /**
     * couponPrice is a boxed Double and may be null, unlike the primitive fields, and unboxing a
     * null value throws NullPointerException.
     */
    public Double couponPrice;
    public int isSelected;
    public int isnotuse;

    final SettleCartData settleCartData;

    public CouponUse(SettleCartData settleCartData) {
        this.settleCartData = settleCartData;
    }

    /**
     * isnotuse is the only field with a getter and setter; both read and write it directly.
     */
    public int getIsnotuse() {
        return isnotuse;
    }

    public void setIsnotuse(int isnotuse) {
        this.isnotuse = isnotuse;
    }

}

public class PreferentialList {

    public double price;
    public String way;

    final SettleCartData settleCartData;

    public PreferentialList(SettleCartData settleCartData) {
        this.settleCartData = settleCartData;
    }

}
}
}
