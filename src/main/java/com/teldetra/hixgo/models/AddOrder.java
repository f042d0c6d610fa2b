/*
 * Response envelope whose Serializable data object carries createData, number and orderExpire.
 */
package com.teldetra.hixgo.models;

import java.io.Serializable;

public class AddOrder extends BaseObjectEntity<AddOrder.AddOrderData> {
    public class AddOrderData implements Serializable {
        public String createData;
        public String number;
        public int orderExpire;

        public AddOrderData() {
        }
    }
}
