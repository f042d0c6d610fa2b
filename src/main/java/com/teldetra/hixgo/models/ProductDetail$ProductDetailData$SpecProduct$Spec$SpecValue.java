package com.teldetra.hixgo.models;

import java.io.Serializable;

public class ProductDetail$ProductDetailData$SpecProduct$Spec$SpecValue implements Serializable {

    public int id;
    public String value;
    public String url;

    /**
     * Back-reference to the owning Spec; it is serialized along with this value.
     */
    final ProductDetail$ProductDetailData$SpecProduct$Spec spec;

    public ProductDetail$ProductDetailData$SpecProduct$Spec$SpecValue(ProductDetail$ProductDetailData$SpecProduct$Spec spec) {
        this.spec = spec;
    }
}
