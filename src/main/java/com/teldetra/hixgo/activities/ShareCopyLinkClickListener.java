package com.teldetra.hixgo.activities;

import android.view.View;

final class ShareCopyLinkClickListener implements View.OnClickListener {
  private final ShareActivity activity;

  private ShareCopyLinkClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ShareActivity activity) {
    return new ShareCopyLinkClickListener(activity);
  }

  /**
   * Clicks go to ShareActivity.onWeiboShareClick. Instances come only from the static factory.
   */
  @Override public void onClick(View v) {
    activity.onWeiboShareClick(v);
  }
}
