/*
 * Response envelope whose data carries a single integer result.
 */
package com.teldetra.hixgo.models;

public class DetailValidate extends BaseObjectEntity<DetailValidate.DetailValidateData> {
    public class DetailValidateData {
        public int result;

        public DetailValidateData() {
        }
    }
}
