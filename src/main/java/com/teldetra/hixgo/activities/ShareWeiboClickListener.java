/*
 * Click listener that hands each click and its view to ShareActivity.onWeiboShareClick; instances
 * come only from create.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class ShareWeiboClickListener implements View.OnClickListener {
  private final ShareActivity activity;

  private ShareWeiboClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShareActivity activity) {
    return new ShareWeiboClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.onWeiboShareClick(v);
  }
}
