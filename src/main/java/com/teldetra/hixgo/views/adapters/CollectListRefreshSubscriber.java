/*
 * Subscriber for a full refetch of the collected list. It casts every result to CollectList, runs
 * the base handling, and passes the list to the adapter's setData only when the code is OK.
 */
package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.CollectList;

class CollectListRefreshSubscriber extends ResultSubscriber {

    final CollectListAdapter adapter;

    CollectListRefreshSubscriber(CollectListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleResult(BaseEntity entity) {
        CollectList collectList = (CollectList) entity;
        handleCollectList(collectList);
    }

    public void handleCollectList(CollectList collectList) {
        super.handleResult(collectList);
        if (collectList.isOKCode()) {
            adapter.setData(collectList);
        }
    }
}
