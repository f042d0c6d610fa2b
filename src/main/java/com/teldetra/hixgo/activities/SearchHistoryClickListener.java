/*
 * The keyword is final, so create must be called once per history keyword; one listener cannot
 * serve two entries, and onHistoryClick always receives the keyword fixed at creation.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Holds one history keyword. A click passes that keyword and the view to the activity's
 * onHistoryClick.
 */
final class SearchHistoryClickListener implements View.OnClickListener {
  private final SearchProductActivity activity;
  private final String keyword;

  private SearchHistoryClickListener(SearchProductActivity activity, String keyword) {
    this.activity = activity;
    this.keyword = keyword;
  }

  public static View.OnClickListener create(SearchProductActivity activity, String keyword) {
    return new SearchHistoryClickListener(activity, keyword);
  }

  @Override public void onClick(View v) {
    activity.onHistoryClick(keyword, v);
  }
}
