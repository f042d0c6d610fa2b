package com.teldetra.hixgo.fragments;

import android.view.View;

/**
 * Pull-to-refresh handler for the collect list. A refresh reloads with the loading flag false.
 */
class CollectRefreshHandler implements in.srain.cube.views.ptr.PtrHandler {

    final CollectListFragment fragment;

    CollectRefreshHandler(CollectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout ptrFrameLayout) {
        fragment.loadCollects(false);
    }

    @Override
    public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout ptrFrameLayout, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(fragment.refreshLayout, fragment.listView, header);
    }
}
