/*
 * Models one product page. ProductDetailData carries identity, pricing, activity times, stock,
 * status, page URLs, a ShareContent and a SpecProduct that pairs Spec option groups with Product
 * variants. Every class in the tree implements Serializable, and each child keeps a final,
 * non-transient reference to its parent, so serializing any node also writes its ancestors.
 * getStatusImageResource and isCollected turn int codes into a drawable id and a boolean.
 */
package com.teldetra.hixgo.models;

import com.teldetra.hixgo.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response wrapper for one ProductDetail.ProductDetailData, marked Serializable like the nested
 * data classes.
 */
public class ProductDetail extends BaseObjectEntity<ProductDetail.ProductDetailData> implements Serializable {

public static class ProductDetailData implements Serializable {

    public int id;
    public String barcode;
    public String name;
    public String sellingPoint;
    public String country;
    public String countryLogo;
    public int bonded;
    public int freeShipping;

    public String videoUrl;
    public String videoLogo;
    public ArrayList<String> images;

    public int stock;
    public int status;
    public double price;
    public double tax;
    public int activity;
    public int isCollect;
    public double activityPrice;
    public String endTime;
    public String startTime;

    public String attrUrl;
    public String questionUrl;
    public String detailUrl;

    public String talkContent;
    public String talkTitle;
    public String talkPhoto;
    public String publicNumber;

    public ShareContent shareContent;
    public SpecProduct specProduct;

    final ProductDetail productDetail;

    public ProductDetailData(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }

    /**
     * Status 2 and 3 each map to a badge drawable, and any other status returns 0. PayTypeList
     * returns -1 for an unknown key instead, so check each method's own sentinel.
     */
    public int getStatusImageResource() {
        switch (this.status) {
            case 2 :
                return R.drawable.ic_store_status_soon_arrive;
            case 3 :
                return R.drawable.ic_store_status_no_product;
            default :
                return 0;
        }
    }

    /**
     * True only when isCollect equals 1; any other value gives false.
     */
    public boolean isCollected() {
        return isCollect == 1;
    }

public static class ShareContent implements Serializable {

    public String img;
    public String title;
    public String content;
    public String url;

    /**
     * This field is not transient, so serializing this object also writes the whole
     * ProductDetail.ProductDetailData it belongs to.
     */
    final ProductDetailData productDetailData;

    public ShareContent(ProductDetailData productDetailData) {
        this.productDetailData = productDetailData;
    }
}

/**
 * Groups the Spec option definitions with the Product variants. A Product's specIds is held as
 * plain text, and no code here links it to Spec or SpecValue ids.
 */
public static class SpecProduct implements Serializable {
    public ArrayList<Spec> spec;
    public ArrayList<Product> product;

    final ProductDetailData productDetailData;

    public SpecProduct(ProductDetailData productDetailData) {
        this.productDetailData = productDetailData;
    }

public static class Product implements Serializable {

    /**
     * productId is a String here, while Search.SearchData.SearchProduct uses an int.
     */
    public String productId;
    public String specIds;
    public String productName;
    public String productLogo;
    public int stock;
    public double price;
    public int status;

    final SpecProduct specProduct;

    public Product(SpecProduct specProduct) {
        this.specProduct = specProduct;
    }
}

/**
 * One option group with its SpecValue list. Each SpecValue points back to its Spec, which points
 * to the SpecProduct, so the chain reaches up to ProductDetailData.
 */
public static class Spec implements Serializable {

    public int id;
    public String name;
    public int type;
    public ArrayList<SpecValue> specValue;

    final SpecProduct specProduct;

    public Spec(SpecProduct specProduct) {
        this.specProduct = specProduct;
    }

public static class SpecValue implements Serializable {

    public int id;
    public String value;
    public String url;

    final Spec spec;

    public SpecValue(Spec spec) {
        this.spec = spec;
    }
}
}
}
}
}
