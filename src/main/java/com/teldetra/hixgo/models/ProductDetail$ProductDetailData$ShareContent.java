package com.teldetra.hixgo.models;

import java.io.Serializable;

public class ProductDetail$ProductDetailData$ShareContent implements Serializable {

    public String img;
    public String title;
    public String content;
    public String url;

    /**
     * This field is not transient, so serializing this object also writes the whole
     * ProductDetail$ProductDetailData it belongs to.
     */
    final ProductDetail$ProductDetailData productDetailData;

    public ProductDetail$ProductDetailData$ShareContent(ProductDetail$ProductDetailData productDetailData) {
        this.productDetailData = productDetailData;
    }
}
