/*
 * Click listener that hands each click and its view to ShareActivity.onQqShareClick; instances
 * come only from create.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class ShareQqClickListener implements View.OnClickListener {
  private final ShareActivity activity;

  private ShareQqClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShareActivity activity) {
    return new ShareQqClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.onQqShareClick(v);
  }
}
