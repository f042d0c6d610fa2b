/*
 * Click listener that hands each click and its view to ShareActivity.onCloseClick; instances come
 * only from create.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class ShareCloseClickListener implements View.OnClickListener {
  private final ShareActivity activity;

  private ShareCloseClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShareActivity activity) {
    return new ShareCloseClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.onCloseClick(v);
  }
}
