/*
 * Handles the add-to-cart reply for ProductDetailActivity. On a success code it posts a
 * ResultHolder carrying the new cart count on the default EventBus and shows a long toast. onNext
 * and handleResult both cast their argument to AddCart and pass it to onSuccess.
 */
package com.teldetra.hixgo.activities;

import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.AddCart;
import com.teldetra.hixgo.models.BaseEntity;

import de.greenrobot.event.EventBus;

class AddCartSubscriber extends ResultSubscriber {

    final ProductDetailActivity activity;

    AddCartSubscriber(ProductDetailActivity activity, ProgressListener dialog) {
        super(dialog);
        this.activity = activity;
    }

    public void onSuccess(AddCart cart) {
        // Calls the base class's handleResult directly, because calling this class's own override
        // would loop back into onSuccess forever.
        super.handleResult(cart);
        if (cart.isOKCode()) {
            ResultHolder holder = new ResultHolder(40000);
            holder.count = cart.data.counts;
            EventBus.getDefault().post(holder);
            Toast.makeText(activity, "添加成功", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void handleResult(BaseEntity entity) {
        onSuccess((AddCart) entity);
    }

    @Override
    public void onNext(Object o) {
        onSuccess((AddCart) o);
    }
}
