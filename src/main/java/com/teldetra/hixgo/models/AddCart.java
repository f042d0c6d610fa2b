/*
 * Response envelope whose data carries a single integer counts value.
 */
package com.teldetra.hixgo.models;

public class AddCart extends BaseObjectEntity<AddCart.AddCartData> {
    public class AddCartData {
        public int counts;

        public AddCartData() {
        }
    }
}
