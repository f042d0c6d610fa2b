/*
 * Response envelope whose data carries cart figures: products, tax and total prices, taxLimit,
 * postage and delivery fields, and an isBuy int.
 */
package com.teldetra.hixgo.models;

public class ChooseCart extends BaseObjectEntity<ChooseCart.ChooseCartData> {
    public class ChooseCartData {
        public String buyMsg;
        public int deliverId;
        public int isBuy;
        public String postageDesc;
        public int postageTemplateId;
        public double productsPrice;
        public double taxLimit;
        public double taxPrice;
        public double totalPrice;

        public ChooseCartData() {
        }
    }
}
