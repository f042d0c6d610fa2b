/*
 * Loads a product detail reply into ProductDetailActivity. Only when the code is OK and data is
 * non-null does it store the data, take productSkuId from the data's id and call bindProduct.
 * handleResult and onNext both cast their argument to ProductDetail and pass through onSuccess.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.ProductDetail;

class ProductDetailSubscriber extends ResultSubscriber {

    final ProductDetailActivity activity;

    ProductDetailSubscriber(ProductDetailActivity activity, ProgressListener dialog) {
        super(dialog);
        this.activity = activity;
    }

    @Override
    public void handleResult(BaseEntity entity) {
        ProductDetail detail = (ProductDetail) entity;
        onSuccess(detail);
    }

    public void onSuccess(ProductDetail detail) {
        super.handleResult(detail);
        if (detail.isOKCode() && detail.data != null) {
            activity.productData = detail.data;
            activity.productSkuId = activity.productData.id;
            // Runs last, so binding sees both productData and productSkuId already set.
            activity.bindProduct();
        }
    }

    @Override
    public void onNext(Object o) {
        onSuccess((ProductDetail) o);
    }
}
