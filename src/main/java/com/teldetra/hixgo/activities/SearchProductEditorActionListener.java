/*
 * Forwards editor actions from a search field to SearchProductActivity.onEditorAction and returns
 * its answer, which tells the TextView whether the action was consumed.
 */
package com.teldetra.hixgo.activities;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchProductEditorActionListener implements TextView.OnEditorActionListener {
  private final SearchProductActivity activity;

  private SearchProductEditorActionListener(SearchProductActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way to get one.
   */
  public static TextView.OnEditorActionListener create(SearchProductActivity activity) {
    return new SearchProductEditorActionListener(activity);
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    return activity.onEditorAction(v, actionId, event);
  }
}
