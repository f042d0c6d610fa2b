/*
 * Connects pull-to-refresh to the category screen: pulling starts loadProducts(false), and a pull
 * is only allowed when PtrDefaultHandler finds that productListView can no longer scroll up.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CategoryRefreshHandler implements PtrHandler {
    final CategoryProductsActivity activity;

    CategoryRefreshHandler(CategoryProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadProducts(false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.productListView, header);
    }
}
