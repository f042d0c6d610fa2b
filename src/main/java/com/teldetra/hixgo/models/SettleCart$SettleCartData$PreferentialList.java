package com.teldetra.hixgo.models;

/**
 * Same price and way shape as the OrderShow version, kept as a separate type.
 */
public class SettleCart$SettleCartData$PreferentialList {

    public double price;
    public String way;

    final SettleCart$SettleCartData settleCartData;

    public SettleCart$SettleCartData$PreferentialList(SettleCart$SettleCartData settleCartData) {
        this.settleCartData = settleCartData;
    }

}
