package com.teldetra.hixgo.activities;

import rx.functions.Action1;

final class CategoryProductsPageAction implements Action1 {
  private final CategoryProductsActivity activity;

  private CategoryProductsPageAction(CategoryProductsActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(CategoryProductsActivity activity) {
    return new CategoryProductsPageAction(activity);
  }

  /**
   * Expects an Integer product id. Any other object type throws ClassCastException.
   */
  @Override public void call(Object id) {
    activity.openProductDetail((Integer) id);
  }
}
