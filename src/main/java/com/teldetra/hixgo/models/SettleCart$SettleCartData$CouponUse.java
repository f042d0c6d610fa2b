package com.teldetra.hixgo.models;

public class SettleCart$SettleCartData$CouponUse {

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
     * Boxed Double, unlike the other prices: it may be null, and unboxing a null throws
     * NullPointerException.
     */
    public Double couponPrice;
    public int isSelected;
    public int isnotuse;

    final SettleCart$SettleCartData settleCartData;

    public SettleCart$SettleCartData$CouponUse(SettleCart$SettleCartData settleCartData) {
        this.settleCartData = settleCartData;
    }

    /**
     * Accessors exist only for isnotuse; the other fields are read directly.
     */
    public int getIsnotuse() {
        return isnotuse;
    }

    public void setIsnotuse(int isnotuse) {
        this.isnotuse = isnotuse;
    }

}
