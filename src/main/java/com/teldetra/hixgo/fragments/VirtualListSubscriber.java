/*
 * Receives the category list for SearchFragment; handleResult and onNext both cast to VirtualList
 * and call onCategoriesLoaded.
 */
package com.teldetra.hixgo.fragments;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.VirtualList;
import com.teldetra.hixgo.views.adapters.ItemClickSupport;

class VirtualListSubscriber extends ResultSubscriber {
  final SearchFragment owner;

  VirtualListSubscriber(SearchFragment owner, ProgressListener listener) {
    super(listener);
    this.owner = owner;
  }
  @Override
  public void handleResult(final BaseEntity baseEntity) {
    onCategoriesLoaded((VirtualList)baseEntity);
  }

  public void onCategoriesLoaded(final VirtualList virtualList) {
    super.handleResult(virtualList);
    // A null or non-OK result leaves both adapters untouched.
    if (virtualList != null && virtualList.isOKCode()) {
      owner.categoryAdapter.setList(virtualList);
      owner.categoryAdapter.notifyDataSetChanged();
      // An OK but empty list updates only the category adapter: the product list keeps its old
      // contents and no click listener is attached.
      if (virtualList.data != null && virtualList.data.size() > 0) {
        // The first category's products are shown at the start, before any tap.
        owner.productAdapter.setChildren(virtualList.data.get(0).children);
        owner.productAdapter.notifyDataSetChanged();
        ItemClickSupport.attachTo(owner.categoryList).setOnItemClickListener(new CategoryItemClickListener(this, virtualList));
      }
    }
  }

  @Override
  public void onNext(final Object o) {
    onCategoriesLoaded((VirtualList)o);
  }
}
