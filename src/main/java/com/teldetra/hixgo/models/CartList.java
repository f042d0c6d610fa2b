/*
 * Response envelope listing cart groups. Each group carries price totals, tax figures, postage and
 * delivery fields, and its own list of Cart lines.
 */
package com.teldetra.hixgo.models;

import java.util.ArrayList;

public class CartList extends BaseArrayObjectEntity<CartList.CartListData> {
    public class CartListData {
        public int bonded;
        public String buyMsg;
        public ArrayList<CartListData.Cart> carts;
        public int checkCounts;
        public int deliverId;
        public String deliverName;
        public int isBuy;
        public int isCheck;
        public int isDiscount;
        public int isPreferential;
        public String postageDesc;
        public int postageTemplateId;
        public double productsPrice;
        public double saleSettingPrice;
        public double taxLimit;
        public double taxPrice;
        public double totalPrice;

        /**
         * Only isBuy equal to 1 counts as buyable; 0 or any other value gives false.
         */
        public boolean canBuy() {
            return isBuy == 1;
        }

        /**
         * One cart line. It is non-static, so every instance belongs to an enclosing CartListData.
         */
        public class Cart {
            public int cartId;
            public int count;
            public String desc;
            public int isCheck;
            public String logo;
            public double price;
            public int productId;
            public String productName;
            public String sellingPoint;
            public int status;

            /**
             * True only when isCheck is exactly 1.
             */
            public boolean isChecked() {
                return isCheck == 1;
            }
        }
    }
}
