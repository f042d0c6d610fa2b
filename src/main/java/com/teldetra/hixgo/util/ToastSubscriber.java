/*
 * Shows the reply to a request as a short toast of its msg. Both handleResult and onNext route
 * through showMessage, which runs the base ResultSubscriber handling before showing the toast, and
 * expect a BaseMessageEntity.
 */
package com.teldetra.hixgo.util;

import android.content.Context;
import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;

final class ToastSubscriber extends ResultSubscriber {
    final Context context;

    ToastSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void handleResult(BaseEntity entity) {
        showMessage((BaseMessageEntity) entity);
    }

    public void showMessage(BaseMessageEntity entity) {
        super.handleResult(entity);
        Toast.makeText(this.context, entity.msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(Object object) {
        showMessage((BaseMessageEntity) object);
    }
}
