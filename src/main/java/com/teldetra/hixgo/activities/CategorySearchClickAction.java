/*
 * Built only through create and bound to one CategoryProductsActivity, it serves as the onNext
 * action of a subscription whose items mark a search-bar click and carry no data.
 */
package com.teldetra.hixgo.activities;

import rx.functions.Action1;

/**
 * Raw Action1 whose call() forwards search-bar clicks to openSearch on the activity.
 */
final class CategorySearchClickAction implements Action1 {
    private final CategoryProductsActivity activity;
    
    private CategorySearchClickAction(CategoryProductsActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CategoryProductsActivity activity) {
        return new CategorySearchClickAction(activity);
    }

    @Override
    public void call(Object obj) {
        // The cast only accepts null or a Void; any other emitted value throws ClassCastException.
        activity.openSearch((Void) obj);
    }
}
