package com.teldetra.hixgo.models;

import com.teldetra.hixgo.R;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetail$ProductDetailData implements Serializable {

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

    public ProductDetail$ProductDetailData$ShareContent shareContent;
    public ProductDetail$ProductDetailData$SpecProduct specProduct;

    final ProductDetail productDetail;

    public ProductDetail$ProductDetailData(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }

    /**
     * Only status 2 and 3 get a badge. Every other status returns 0, which is not a drawable id,
     * so a caller must treat 0 as no image. PayTypeList uses -1 for the same case.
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
     * Only exactly 1 means collected; any other value, including the default 0, is false.
     */
    public boolean isCollected() {
        return isCollect == 1;
    }
}
