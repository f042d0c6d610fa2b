/*
 * Applies one page of load-more results to an OrderList screen. The reply, cast to the models
 * OrderList, is added to the adapter, the load-more container is told whether another page may
 * exist, and pageIndex is stepped back when the page is empty or the request fails.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.api.ResultSubscriber;

class OrderListLoadCallback extends ResultSubscriber {
    final OrderList list;

    OrderListLoadCallback(OrderList list) {
        this.list = list;
    }

    @Override
    public void handleResult(BaseEntity baseEntity) {
        handleResult((com.teldetra.hixgo.models.OrderList) baseEntity);
    }

    @Override
    public void onNext(Object orderList) {
        handleResult((com.teldetra.hixgo.models.OrderList) orderList);
    }

    public void handleResult(com.teldetra.hixgo.models.OrderList result) {
        super.handleResult(result);

        if (result.isOKCode()) {
            // When rows are already present the page is appended. An empty adapter takes the page
            // as its whole list.
            if (list.adapter.getCount() > 0) {
                list.adapter.appendOrders(result.data);
            } else {
                list.adapter.setOrders(result.data);
            }

            // The first argument is true when the adapter is still empty. The second is true only
            // for exactly 10 rows, so a page of 7 rows passes false.
            list.loadMoreContainer.loadMoreFinish(list.adapter.getCount() <= 0, result.data != null && result.data.size() == 10);

            // nothing came back, so the page counter steps back
            if (result.data == null || result.data.size() <= 0) {
                list.pageIndex = list.pageIndex - 1;
            }
        } else {
            // Steps back by one, the same as for an empty page, and reports that no further page
            // is available.
            list.pageIndex = list.pageIndex - 1;
            list.loadMoreContainer.loadMoreFinish(list.adapter.getCount() <= 0, false);
        }
    }
}
