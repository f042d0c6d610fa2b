/*
 * Response envelope whose data carries a single integer counts value.
 */
package com.teldetra.hixgo.models;

public class DeleteCart extends BaseObjectEntity<DeleteCart.DeleteCartData> {
    public class DeleteCartData {
        public int counts;

        public DeleteCartData() {
        }
    }
}
