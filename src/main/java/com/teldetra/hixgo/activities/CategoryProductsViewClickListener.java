package com.teldetra.hixgo.activities;

import android.view.View;

final class CategoryProductsViewClickListener implements View.OnClickListener {
  private final CategoryProductsActivity activity;

  private CategoryProductsViewClickListener(CategoryProductsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CategoryProductsActivity activity) {
    return new CategoryProductsViewClickListener(activity);
  }

  /**
   * Each click goes to the activity's onRetryClicked. The listener holds only the activity
   * reference.
   */
  @Override public void onClick(View v) {
    activity.onRetryClicked(v);
  }
}
