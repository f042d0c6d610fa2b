/*
 * Adapts CategoryProductsActivity.openProductDetail to an Rx Action1, so each id in a stream is
 * passed to that method; create is the only way to build one.
 */
package com.teldetra.hixgo.activities;

import rx.functions.Action1;

final class CategoryProductClickAction implements Action1 {
  private final CategoryProductsActivity activity;

  private CategoryProductClickAction(CategoryProductsActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(CategoryProductsActivity activity) {
    return new CategoryProductClickAction(activity);
  }

  /**
   * Expects an Integer product id. Any other object type throws ClassCastException.
   */
  @Override public void call(Object id) {
    activity.openProductDetail((Integer) id);
  }
}
