/*
 * Pull-to-refresh callbacks for KnowledgeListFragment. A pull is allowed only when the fragment's
 * list can no longer scroll up, using the library's default check, and starting a refresh reloads
 * the first page with refresh false.
 */
package com.teldetra.hixgo.fragments;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class KnowledgeRefreshHandler implements PtrHandler {


    final KnowledgeListFragment fragment;

    KnowledgeRefreshHandler(KnowledgeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadPage(false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the fragment's listView rather than the content view the layout passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }
}
