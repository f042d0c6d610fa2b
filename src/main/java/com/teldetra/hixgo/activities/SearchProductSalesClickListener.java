package com.teldetra.hixgo.activities;

import android.view.View;

final class SearchProductSalesClickListener implements View.OnClickListener {
  private final SearchProductActivity activity;

  private SearchProductSalesClickListener(SearchProductActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SearchProductActivity activity) {
    return new SearchProductSalesClickListener(activity);
  }

  /**
   * Each click goes to the activity's clearHistoryClick. The listener holds only the activity
   * reference.
   */
  @Override public void onClick(View v) {
    activity.clearHistoryClick(v);
  }
}
