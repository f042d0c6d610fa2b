package com.teldetra.hixgo.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Groups the spec definitions with the product variants. Both lists start null.
 */
public class ProductDetail$ProductDetailData$SpecProduct implements Serializable {
    public ArrayList<ProductDetail$ProductDetailData$SpecProduct$Spec> spec;
    public ArrayList<ProductDetail$ProductDetailData$SpecProduct$Product> product;

    final ProductDetail$ProductDetailData productDetailData;

    public ProductDetail$ProductDetailData$SpecProduct(ProductDetail$ProductDetailData productDetailData) {
        this.productDetailData = productDetailData;
    }
}
