/*
 * Raw Action1 bound to one ProductDetailActivity and built only through create; since Void has no
 * instances, the cast in call succeeds only for null, so only a source emitting null reaches
 * shareProduct.
 */
package com.teldetra.hixgo.activities;

import rx.functions.Action1;

/**
 * Forwards each emitted item, cast to Void, to ProductDetailActivity.shareProduct. Other item types
 * throw ClassCastException.
 */
final class ProductDetailShareAction implements Action1 {
    private final ProductDetailActivity activity;

    private ProductDetailShareAction(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ProductDetailActivity activity) {
        return new ProductDetailShareAction(activity);
    }

    @Override
    public void call(Object arg) {
        activity.shareProduct((Void) arg);
    }
}
