/*
 * Response envelope whose data carries a single integer id.
 */
package com.teldetra.hixgo.models;

public class AddAddress extends BaseObjectEntity<AddAddress.AddAddressData> {
    public class AddAddressData {
        public int id;

        public AddAddressData() {
        }
    }
}
