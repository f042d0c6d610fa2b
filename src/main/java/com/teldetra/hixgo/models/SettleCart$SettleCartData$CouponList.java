package com.teldetra.hixgo.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SettleCart$SettleCartData$CouponList implements Serializable {

    /**
     * noUse and canUse share the CouponUse type. Both start null, so check each before iterating.
     */
    public ArrayList<SettleCart$SettleCartData$CouponUse> noUse;
    public ArrayList<SettleCart$SettleCartData$CouponUse> canUse;

    final SettleCart$SettleCartData settleCartData;

    public SettleCart$SettleCartData$CouponList(SettleCart$SettleCartData settleCartData) {
        this.settleCartData = settleCartData;
    }
}
