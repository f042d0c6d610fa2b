package com.teldetra.hixgo.models;

/**
 * Response wrapper for one Search$SearchData, typed through BaseObjectEntity.
 */
public class Search extends BaseObjectEntity<Search$SearchData> {}
