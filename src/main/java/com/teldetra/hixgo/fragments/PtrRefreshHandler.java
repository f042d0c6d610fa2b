package com.teldetra.hixgo.fragments;

import android.view.View;

/**
 * Pull-to-refresh handler for the collect list. A refresh reloads with the loading flag false.
 */
class PtrRefreshHandler implements in.srain.cube.views.ptr.j {

    final CollectListFragment fragment;

    PtrRefreshHandler(CollectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(in.srain.cube.views.ptr.e ptrFrameLayout) {
        fragment.loadCollects(false);
    }

    @Override
    public boolean a(in.srain.cube.views.ptr.e ptrFrameLayout, View content, View header) {
        return in.srain.cube.views.ptr.d.b(fragment.refreshLayout, fragment.listView, header);
    }
}
