/*
 * Click listener bound to one SearchProductActivity, built only through create because the
 * constructor is private; what the click does is left entirely to the activity's onBackClick.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class SearchProductBackClickListener implements View.OnClickListener {
  private final SearchProductActivity activity;

  private SearchProductBackClickListener(SearchProductActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SearchProductActivity activity) {
    return new SearchProductBackClickListener(activity);
  }

  /**
   * Each click goes to the activity's onBackClick. The listener holds only the activity reference.
   */
  @Override public void onClick(View v) {
    activity.onBackClick(v);
  }
}
