/*
 * Applies a fetched cart list to the owning CartAdapter. It stores the list only when the result
 * is OK and actually a CartList, then asks the adapter to redraw.
 */
package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.CartList;

class CartListSubscriber extends ResultSubscriber {
    final CartAdapter owner;

    CartListSubscriber(CartAdapter cartadapter, ProgressListener progresslistener) {
        super(progresslistener);

        owner = cartadapter;
    }

    @Override
    public void handleResult(BaseEntity baseentity) {
        // Base result handling runs first for every result, before the OK and type checks.
        super.handleResult(baseentity);

        if (baseentity.isOKCode() && (baseentity instanceof CartList))
        {
            owner.setCartList((CartList)baseentity);
            owner.notifyDataSetChanged();
        }
    }

    @Override
    public void onNext(Object basemessageentity) {
        // Items are cast to BaseEntity, so the observed stream must emit only that type.
        handleResult((BaseEntity) basemessageentity);
    }
}
