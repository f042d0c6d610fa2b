/*
 * One listener class can serve every icon because the clicked view itself is passed to
 * thirdPartyLogin. The listener keeps no per-icon state, only the LoginActivity given to create.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Routes clicks on the QQ, Weibo and WeChat icons to LoginActivity.thirdPartyLogin(View).
 */
final class ThirdPartyLoginClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private ThirdPartyLoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.thirdPartyLogin(view);
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new ThirdPartyLoginClickListener(activity);
  }
}
