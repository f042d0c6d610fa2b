package com.teldetra.hixgo.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetail$ProductDetailData$SpecProduct$Spec implements Serializable {

    public int id;
    public String name;
    public int type;
    /**
     * Null until assigned. Unlike the VirtualList children, this list is not created by the
     * constructor.
     */
    public ArrayList<ProductDetail$ProductDetailData$SpecProduct$Spec$SpecValue> specValue;

    final ProductDetail$ProductDetailData$SpecProduct specProduct;

    public ProductDetail$ProductDetailData$SpecProduct$Spec(ProductDetail$ProductDetailData$SpecProduct specProduct) {
        this.specProduct = specProduct;
    }
}
