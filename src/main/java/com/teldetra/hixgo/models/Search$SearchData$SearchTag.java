package com.teldetra.hixgo.models;

/**
 * An id and name pair, listed in Search$SearchData.tags.
 */
public class Search$SearchData$SearchTag {

    public int id;
    public String name;

    final Search$SearchData searchData;
    public Search$SearchData$SearchTag(Search$SearchData searchData) {
        this.searchData = searchData;
    }
}
