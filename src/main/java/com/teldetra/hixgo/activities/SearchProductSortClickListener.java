package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Holds one sort key. A click passes that key and the view to the activity's onHotWordClick.
 */
final class SearchProductSortClickListener implements View.OnClickListener {
  private final SearchProductActivity activity;
  private final String sortKey;

  private SearchProductSortClickListener(SearchProductActivity activity, String sortKey) {
    this.activity = activity;
    this.sortKey = sortKey;
  }

  public static View.OnClickListener create(SearchProductActivity activity, String sortKey) {
    return new SearchProductSortClickListener(activity, sortKey);
  }

  @Override public void onClick(View v) {
    activity.onHotWordClick(sortKey, v);
  }
}
