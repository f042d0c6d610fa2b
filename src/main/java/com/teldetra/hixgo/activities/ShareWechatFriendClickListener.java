/*
 * Turns each click on the view it is set on into a call on the ShareActivity it was built with.
 * The activity reference is fixed when the listener is made.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class ShareWechatFriendClickListener implements View.OnClickListener {
  private final ShareActivity activity;

  private ShareWechatFriendClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  /**
   * Every call returns a new listener, and listeners built for the same activity behave the same.
   */
  public static View.OnClickListener create(ShareActivity activity) {
    return new ShareWechatFriendClickListener(activity);
  }

  /**
   * Clicks go to ShareActivity.onWeChatFriendClick. Instances come only from the static factory.
   */
  @Override public void onClick(View v) {
    activity.onWeChatFriendClick(v);
  }
}
