/*
 * Receives the cart list returned by a sync request. The list goes to the owning CartAdapter,
 * which is then told to redraw.
 */
package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.CartList;

/**
 * Applies only an OK CartList result, as the list and refresh subscribers do.
 */
class CartSyncSubscriber extends ResultSubscriber {
    /**
     * Adapter that receives the synced list.
     */
    final CartAdapter owner;

    CartSyncSubscriber(CartAdapter cartadapter, ProgressListener progresslistener) {
        super(progresslistener);

        owner = cartadapter;
    }

    @Override
    public void handleResult(BaseEntity baseentity)
    {
        // Base handling runs for every result before the check below, so failures still pass
        // through it.
        super.handleResult(baseentity);

        if (baseentity.isOKCode() && (baseentity instanceof CartList))
        {
            owner.setCartList((CartList)baseentity);
            owner.notifyDataSetChanged();
        }
    }

    @Override
    public void onNext(Object basemessageentity)
    {
        // The stream must emit BaseEntity instances, since each item is cast without a check.
        handleResult((BaseEntity)basemessageentity);
    }
}
