/*
 * Response envelope listing address records, each with name, mobile, cardId, street address,
 * province, city and area names and codes, and an isDefault int. Both the envelope and its records
 * are Serializable.
 */
package com.teldetra.hixgo.models;

import java.io.Serializable;

public class AddressList extends BaseArrayObjectEntity<AddressList.AddressListData> implements Serializable {
    public class AddressListData implements Serializable {
        public String address;
        public String areaName;
        public String areaNo;
        public String cardId;
        public String cityName;
        public String cityNo;
        public long id;
        public int isDefault;
        public String mobile;
        public String name;
        public String provinceName;
        public String provinceNo;

        public AddressListData() {
        }
    }
}
