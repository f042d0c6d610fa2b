/*
 * Wraps one NavigationActivity so a view can forward its clicks to it; the private constructor
 * leaves the static create factory as the only builder, and the activity is the only state.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Routes clicks on the start button to NavigationActivity.openMainScreen.
 */
final class NavigationStartClickListener implements View.OnClickListener {
  private final NavigationActivity activity;

  private NavigationStartClickListener(NavigationActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.openMainScreen(view);
  }

  /**
   * Returns the interface type, so callers never depend on the concrete listener class.
   */
  public static View.OnClickListener create(NavigationActivity activity) {
    return new NavigationStartClickListener(activity);
  }
}
