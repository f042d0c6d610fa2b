/*
 * Receives the cart list emitted after a delete request. It toasts success through the context of
 * the owning CartAdapter's host, then hands the list to the adapter.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.CartList;

/**
 * Shows the toast and updates the cart only for an OK CartList result; anything else gets only
 * the base handling.
 */
class CartDeleteSubscriber extends ResultSubscriber
{
    /**
     * The owning adapter; its host supplies the toast context.
     */
    final CartAdapter owner;

    CartDeleteSubscriber(CartAdapter cartadapter, ProgressListener progresslistener)
    {
        super(progresslistener);

        owner = cartadapter;
    }

    @Override
    public void handleResult(BaseEntity baseentity)
    {
        // The base handling runs first for every result, including failures and other entity
        // types.
        super.handleResult(baseentity);

        if (baseentity.isOKCode() && (baseentity instanceof CartList))
        {
            Toast.makeText(owner.host.getContext(), "删除成功", Toast.LENGTH_SHORT).show();

            owner.setCartList((CartList)baseentity);
            owner.notifyDataSetChanged();
        }
    }

    @Override
    public void onNext(Object basemessageentity)
    {
        // Each emitted item is cast to BaseEntity, so the stream must emit only BaseEntity
        // instances.
        handleResult((BaseEntity)basemessageentity);
    }
}
