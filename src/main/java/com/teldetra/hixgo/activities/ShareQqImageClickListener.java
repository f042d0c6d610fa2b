/*
 * Turns each click on the view it is set on into a call on the ShareActivity it was built with.
 * The activity reference is fixed at creation.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class ShareQqImageClickListener implements View.OnClickListener {
  private final ShareActivity activity;

  private ShareQqImageClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  /**
   * Every call returns a new listener, and listeners built for the same activity behave the same.
   */
  public static View.OnClickListener create(ShareActivity activity) {
    return new ShareQqImageClickListener(activity);
  }

  /**
   * Clicks go to ShareActivity.onQqImageShareClick. Instances come only from the static factory.
   */
  @Override public void onClick(View v) {
    activity.onQqImageShareClick(v);
  }
}
