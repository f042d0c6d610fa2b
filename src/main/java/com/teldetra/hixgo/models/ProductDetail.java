package com.teldetra.hixgo.models;

import java.io.Serializable;

/**
 * Response wrapper for one ProductDetail$ProductDetailData, marked Serializable like the nested
 * data classes.
 */
public class ProductDetail extends BaseObjectEntity<ProductDetail$ProductDetailData> implements Serializable {}
