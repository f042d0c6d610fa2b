/*
 * Connects pull-to-refresh on an OrderList screen to reloading. A pull starts only when the list
 * content can be pulled down, and each refresh reloads the stored status with loadMore false.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class OrderListPtrHandler implements PtrHandler {
    final String status;
    final OrderList list;

    OrderListPtrHandler(OrderList list, String status) {
        this.list = list;
        this.status = status;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks list.refreshLayout and list.listView, not the frame and content passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(list.refreshLayout, list.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        list.refreshOrders(status, false);
    }
}
