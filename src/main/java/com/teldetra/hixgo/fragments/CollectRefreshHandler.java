/*
 * Connects a pull-to-refresh frame to CollectListFragment. The frame first asks checkCanDoRefresh
 * whether a pull may start, and once it may, onRefreshBegin starts the reload in the fragment.
 */
package com.teldetra.hixgo.fragments;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler for the collect list. A refresh reloads with the loading flag false.
 */
class CollectRefreshHandler implements PtrHandler {

    final CollectListFragment fragment;

    CollectRefreshHandler(CollectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        fragment.loadCollects(false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // Ignores the content view the frame passes in and tests the fragment's own listView
        // against its refreshLayout, so a pull starts only when that list can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(fragment.refreshLayout, fragment.listView, header);
    }
}
