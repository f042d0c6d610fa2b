package com.teldetra.hixgo.activities;

import android.view.View;

final class SearchProductPageClickListener implements View.OnClickListener {
  private final SearchProductActivity activity;

  private SearchProductPageClickListener(SearchProductActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SearchProductActivity activity) {
    return new SearchProductPageClickListener(activity);
  }

  /**
   * Each click goes to the activity's onRetryClicked. The listener holds only the activity
   * reference.
   */
  @Override public void onClick(View v) {
    activity.onRetryClicked(v);
  }
}
