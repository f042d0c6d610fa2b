package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Holds one filter string. A click passes that string and the view to the activity's
 * onHistoryClick.
 */
final class SearchProductFilterClickListener implements View.OnClickListener {
  private final SearchProductActivity activity;
  private final String filterValue;

  private SearchProductFilterClickListener(SearchProductActivity activity, String filterValue) {
    this.activity = activity;
    this.filterValue = filterValue;
  }

  public static View.OnClickListener create(SearchProductActivity activity, String filterValue) {
    return new SearchProductFilterClickListener(activity, filterValue);
  }

  @Override public void onClick(View v) {
    activity.onHistoryClick(filterValue, v);
  }
}
