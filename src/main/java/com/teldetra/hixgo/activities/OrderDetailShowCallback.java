/*
 * Delivers a loaded order to OrderDetailActivity. handleResult and onNext both cast the incoming
 * item to OrderShow and send it to handleShow, so the same path runs whichever entry the base
 * class uses, and the ProgressListener is passed to ResultSubscriber.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.OrderShow;
import com.teldetra.hixgo.api.ResultSubscriber;

class OrderDetailShowCallback extends ResultSubscriber {
    final OrderDetailActivity activity;

    OrderDetailShowCallback(OrderDetailActivity activity, ProgressListener progressListener) {
        super(progressListener);
        this.activity = activity;
    }

    @Override
    public void handleResult(BaseEntity baseEntity) {
        // A reply that is not an OrderShow throws ClassCastException here, before any base
        // handling runs.
        handleShow((OrderShow) baseEntity);
    }

    @Override
    public void onNext(Object orderShow) {
        handleShow((OrderShow) orderShow);
    }

    /**
     * The base handleResult runs for every code. The order reaches showOrder only when isOKCode
     * holds.
     */
    public void handleShow(OrderShow orderShow) {
        super.handleResult(orderShow);

        if (orderShow.isOKCode()) {
            activity.showOrder(orderShow);
        }
    }
}
