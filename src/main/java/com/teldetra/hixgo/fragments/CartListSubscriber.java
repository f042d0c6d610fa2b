/*
 * Feeds the cart response into CartFragment. handleResult and onNext both cast to CartList and
 * call onCartLoaded, which runs the base handler and, only for an OK code, hands the list to
 * owner.adapter, refreshes it and calls owner.postCartCount.
 */
package com.teldetra.hixgo.fragments;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.CartList;

class CartListSubscriber extends ResultSubscriber {
  final CartFragment owner;
  CartListSubscriber(CartFragment owner, ProgressListener listener) {
    super(listener);
    this.owner = owner;
  }
  @Override
  public void handleResult(final BaseEntity baseEntity) {
    onCartLoaded((CartList) baseEntity);
  }

  /**
   * Called when an item is emitted.
   *
   * @param cartList the item emitted by the Observable
   */
  public void onCartLoaded(final CartList cartList) {
    super.handleResult(cartList);
    // A non-OK result leaves the adapter and the cart count as they were.
    if (cartList.isOKCode()) {
      owner.adapter.setCartList(cartList);
      owner.adapter.notifyDataSetChanged();
      owner.postCartCount(cartList);
    }
  }

  @Override
  public void onNext(final Object o) {
    onCartLoaded((CartList)o);
  }
}
