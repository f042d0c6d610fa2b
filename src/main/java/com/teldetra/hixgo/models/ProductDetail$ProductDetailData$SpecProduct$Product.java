package com.teldetra.hixgo.models;

import java.io.Serializable;

public class ProductDetail$ProductDetailData$SpecProduct$Product implements Serializable {

    /**
     * productId is a String here, while Search$SearchData$SearchProduct uses an int.
     */
    public String productId;
    public String specIds;
    public String productName;
    public String productLogo;
    public int stock;
    public double price;
    public int status;

    /**
     * Serializing one product also writes its owning SpecProduct.
     */
    final ProductDetail$ProductDetailData$SpecProduct specProduct;

    public ProductDetail$ProductDetailData$SpecProduct$Product(ProductDetail$ProductDetailData$SpecProduct specProduct) {
        this.specProduct = specProduct;
    }
}
