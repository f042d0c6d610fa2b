/*
 * Adapts CategoryProductsActivity.onBackClicked to View.OnClickListener; the private constructor
 * leaves the static create factory as the only way to build one, each bound to a single activity.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class CategoryBackClickListener implements View.OnClickListener {
  private final CategoryProductsActivity activity;

  private CategoryBackClickListener(CategoryProductsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CategoryProductsActivity activity) {
    return new CategoryBackClickListener(activity);
  }

  /**
   * Each click goes to the activity's onBackClicked. The listener holds only the activity
   * reference.
   */
  @Override public void onClick(View v) {
    activity.onBackClicked(v);
  }
}
