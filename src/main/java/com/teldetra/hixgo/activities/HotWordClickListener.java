/*
 * The keyword is fixed when create is called, so a screen with several hot words needs one
 * listener per word, and all of them report to the same SearchProductActivity.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Holds one hot word. A click passes that word and the view to the activity's onHotWordClick.
 */
final class HotWordClickListener implements View.OnClickListener {
  private final SearchProductActivity activity;
  private final String keyword;

  private HotWordClickListener(SearchProductActivity activity, String keyword) {
    this.activity = activity;
    this.keyword = keyword;
  }

  public static View.OnClickListener create(SearchProductActivity activity, String keyword) {
    return new HotWordClickListener(activity, keyword);
  }

  @Override public void onClick(View v) {
    activity.onHotWordClick(keyword, v);
  }
}
