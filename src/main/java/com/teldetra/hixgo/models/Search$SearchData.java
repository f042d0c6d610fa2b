package com.teldetra.hixgo.models;

import java.util.ArrayList;

public class Search$SearchData {

    /**
     * Both lists stay null until assigned, so check each before iterating.
     */
    public ArrayList<Search$SearchData$SearchTag> tags;
    public ArrayList<Search$SearchData$SearchProduct> product;

    final Search search;

    public Search$SearchData(Search search) {
        this.search = search;
    }
}
