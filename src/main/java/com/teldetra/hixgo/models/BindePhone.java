/*
 * Response envelope whose data carries a single authCode string.
 */
package com.teldetra.hixgo.models;

public class BindePhone extends BaseObjectEntity<BindePhone.BindePhoneData> {
    public class BindePhoneData {
        public String authCode;

        public BindePhoneData() {
        }
    }
}
