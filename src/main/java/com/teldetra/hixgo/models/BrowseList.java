/*
 * Response envelope listing browsing records: product id, name, logo, price and selling point,
 * plus browseDate, country, countryLogo and the bonded and status ints.
 */
package com.teldetra.hixgo.models;

public class BrowseList extends BaseArrayObjectEntity<BrowseList.BrowseListData> {
    public class BrowseListData {
        public int bonded;
        public String browseDate;
        public String country;
        public String countryLogo;
        public int id;
        public double price;
        public int productId;
        public String productLogo;
        public String productName;
        public String sellingPoint;
        public int status;

        public BrowseListData() {
        }
    }
}
