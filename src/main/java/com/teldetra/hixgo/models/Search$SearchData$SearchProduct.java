package com.teldetra.hixgo.models;

public class Search$SearchData$SearchProduct {

    /**
     * productId is an int here but a String in OrderList$item and in the spec product model.
     */
    public int productId;
    public String productName;
    public String productLogo;
    public String countryLogo;
    public String sellingPoint;
    public double price;
    public int bonded;
    public String privilegeUp;
    public String privilegeDown;
    public String country;
    public int status;

    final Search$SearchData searchData;

    public Search$SearchData$SearchProduct(Search$SearchData searchData) {
        this.searchData = searchData;
    }
}
