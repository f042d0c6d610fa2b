/*
 * Adapts SearchProductActivity's onClearInputClick to a View.OnClickListener, so any view can
 * trigger that method once it is given the listener from create.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class SearchProductClearInputClickListener implements View.OnClickListener {
  private final SearchProductActivity activity;

  private SearchProductClearInputClickListener(SearchProductActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns the interface type, so callers never depend on this class; each call builds a new
   * listener bound to the given activity.
   */
  public static View.OnClickListener create(SearchProductActivity activity) {
    return new SearchProductClearInputClickListener(activity);
  }

  /**
   * Each click goes to the activity's onClearInputClick. The listener holds only the activity
   * reference.
   */
  @Override public void onClick(View v) {
    activity.onClearInputClick(v);
  }
}
