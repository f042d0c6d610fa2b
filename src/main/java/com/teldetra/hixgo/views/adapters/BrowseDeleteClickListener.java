/*
 * Click handler for one browse-history row that sends both of its calls to ProductAdapter in a
 * fixed order, using only the product and position fixed when it was built.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;

import com.teldetra.hixgo.models.BrowseList;

/**
 * Holds the product and position captured when the row was bound. It deletes that record, then
 * calls openItem with that position.
 */
class BrowseDeleteClickListener implements View.OnClickListener {

    final ProductAdapter adapter;
    final BrowseList.BrowseListData product;
    /**
     * Final and set once, so openItem always gets the position known when the listener was built,
     * even if the rows have shifted since.
     */
    final int position;

    BrowseDeleteClickListener(ProductAdapter adapter, BrowseList.BrowseListData product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.removeBrowseRecord(product);

        adapter.openItem(position);
    }

}
