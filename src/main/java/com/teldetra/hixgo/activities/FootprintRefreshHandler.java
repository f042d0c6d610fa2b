/*
 * Pull-to-refresh handler for the footprint list: a refresh reloads the first page with no
 * progress indicator, and a pull is allowed only when the list view can be pulled down.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class FootprintRefreshHandler implements PtrHandler {

    final MyFootprint footprint;

    FootprintRefreshHandler(MyFootprint footprint) {
        this.footprint = footprint;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        footprint.refreshFootprints(false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        // The check uses the footprint list view, not the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, footprint.listView, view2);
    }
}
