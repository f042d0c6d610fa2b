/*
 * Built only through create, the listener keeps one AppUpdateActivity and on each click calls its
 * cancelUpdate with the clicked view; it holds no other state.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Routes clicks on the cancel control to AppUpdateActivity.cancelUpdate.
 */
final class AppUpdateCancelClickListener implements View.OnClickListener {
  private final AppUpdateActivity activity;

  private AppUpdateCancelClickListener(AppUpdateActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.cancelUpdate(view);
  }

  public static View.OnClickListener create(AppUpdateActivity activity) {
    return new AppUpdateCancelClickListener(activity);
  }
}
