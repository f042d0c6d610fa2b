/*
 * Pull-to-refresh handler for SearchActivity: a refresh reloads products through
 * loadProducts(false), and a pull is allowed only when the activity's list view can be pulled
 * down.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class SearchRefreshListener implements PtrHandler {
  final SearchActivity activity;

  SearchRefreshListener(SearchActivity owner) {
    this.activity = owner;
  }

  @Override public void onRefreshBegin(PtrFrameLayout frame) {
    activity.loadProducts(false);
  }

  @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    // Checks activity.listView rather than the content view passed in.
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
  }
}
