package com.teldetra.hixgo.models;

import java.util.ArrayList;

/**
 * Response wrapper for one Search.SearchData, typed through BaseObjectEntity.
 */
public class Search extends BaseObjectEntity<Search.SearchData> {

public static class SearchData {

    /**
     * Both lists stay null until assigned, so check each before iterating.
     */
    public ArrayList<SearchTag> tags;
    public ArrayList<SearchProduct> product;

    final Search search;

    public SearchData(Search search) {
        this.search = search;
    }

public static class SearchProduct {

    /**
     * productId is an int here but a String in OrderList.item and in the spec product model.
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

    final SearchData searchData;

    public SearchProduct(SearchData searchData) {
        this.searchData = searchData;
    }
}

/**
 * An id and name pair, listed in Search.SearchData.tags.
 */
public static class SearchTag {

    public int id;
    public String name;

    final SearchData searchData;
    public SearchTag(SearchData searchData) {
        this.searchData = searchData;
    }
}
}
}
