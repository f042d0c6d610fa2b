/*
 * Subscriber at the end of the uncollect chain. It runs the base handling, then gives the result,
 * cast to CollectList, to the adapter's setData without checking the code.
 */
package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.CollectList;

class CollectListSubscriber extends ResultSubscriber {

    final CollectListAdapter adapter;

    CollectListSubscriber(CollectListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleResult(BaseEntity entity) {
        super.handleResult(entity);
        adapter.setData((CollectList) entity);
    }
}
