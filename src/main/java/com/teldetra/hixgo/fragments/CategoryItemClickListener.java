/*
 * Handles taps on SearchFragment's category list: the tapped row is highlighted in categoryAdapter
 * and the product list is refilled with that category's children.
 */
package com.teldetra.hixgo.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teldetra.hixgo.models.VirtualList;
import com.teldetra.hixgo.views.adapters.RecyclerItemClickListener;

class CategoryItemClickListener implements RecyclerItemClickListener {
  final VirtualListSubscriber parent;
  final VirtualList list;
  CategoryItemClickListener(VirtualListSubscriber parent, VirtualList list) {
    this.parent = parent;
    this.list = list;
  }

  @Override public void onItemClick(final RecyclerView recyclerView, final int position, final View v) {
    parent.owner.categoryAdapter.setSelectedPosition(position);
    // position indexes the same VirtualList that VirtualListSubscriber gave to categoryAdapter, so
    // the row and the data entry line up.
    parent.owner.productAdapter.setChildren(list.data.get(position).children);
    parent.owner.productAdapter.notifyDataSetChanged();
  }
}
