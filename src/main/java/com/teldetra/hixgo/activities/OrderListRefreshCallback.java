/*
 * Handles a first-page reload of an OrderList screen. The reply, cast to the models OrderList,
 * rebuilds the adapter, sends the user to login, or hides the list, and both onCompleted and
 * onError stop the refresh animation.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.view.View;

import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.views.adapters.OrderListAdapter;

class OrderListRefreshCallback extends ResultSubscriber {
    final String status;
    final boolean loadMore;
    final OrderList list;

    OrderListRefreshCallback(OrderList list, String status, boolean loadMore) {
        this.list = list;
        this.status = status;
        this.loadMore = loadMore;
    }

    @Override
    public void handleResult(BaseEntity baseEntity) {
        handleResult((com.teldetra.hixgo.models.OrderList) baseEntity);
    }

    @Override
    public void onNext(Object orderList) {
        handleResult((com.teldetra.hixgo.models.OrderList) orderList);
    }

    @Override
    public boolean isAttached() {
        // isAttached reports the loadMore flag given by the caller.
        return this.loadMore;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        list.refreshLayout.refreshComplete();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        list.refreshLayout.refreshComplete();
    }

    public void handleResult(com.teldetra.hixgo.models.OrderList result) {
        super.handleResult(result);

        if (result.isOKCode()) {
            list.pageIndex = 1;
            list.orderList = result;
            list.refreshLayout.setVisibility(View.VISIBLE);
            // Each OK reply builds a fresh adapter from this page's data and status, replacing the
            // previous one.
            list.adapter = new OrderListAdapter(list, list.emptyView, result.data, status);
            // a full page of 10 orders means more may follow
            list.loadMoreContainer.loadMoreFinish(result.data == null || result.data.size() <= 0, result.data != null && result.data.size() == 10);
            list.listView.setAdapter(list.adapter);
        } else if (result.isFailCode()) {
            // isFailCode is checked only when isOKCode is false. This screen finishes before
            // LoginActivity is started.
            list.finish();
            list.startActivity(new Intent(list, LoginActivity.class));
        } else {
            list.refreshLayout.setVisibility(View.GONE);
        }

        // This runs on every path, so when the reply is neither OK nor a fail code it relies on an
        // adapter built by an earlier OK reply.
        list.adapter.notifyDataSetChanged();
    }
}
