package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Routes clicks on the search control to NavigationActivity.searchLocation.
 */
final class NavigationClickListener implements View.OnClickListener {
  private final NavigationActivity activity;

  private NavigationClickListener(NavigationActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.searchLocation(view);
  }

  public static View.OnClickListener create(NavigationActivity activity) {
    return new NavigationClickListener(activity);
  }
}
