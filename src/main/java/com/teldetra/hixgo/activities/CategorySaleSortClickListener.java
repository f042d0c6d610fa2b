/*
 * Adapts CategoryProductsActivity.onSaleSortClicked to View.OnClickListener; the private
 * constructor leaves the static create factory as the only way to build one, each bound to a
 * single activity.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class CategorySaleSortClickListener implements View.OnClickListener {
  private final CategoryProductsActivity activity;

  private CategorySaleSortClickListener(CategoryProductsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CategoryProductsActivity activity) {
    return new CategorySaleSortClickListener(activity);
  }

  /**
   * Each click goes to the activity's onSaleSortClicked. The listener holds only the activity
   * reference.
   */
  @Override public void onClick(View v) {
    activity.onSaleSortClicked(v);
  }
}
