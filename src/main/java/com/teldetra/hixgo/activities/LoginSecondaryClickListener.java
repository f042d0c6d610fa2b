package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Routes clicks on the secondary login control to LoginActivity.secondLogin(View).
 */
final class LoginSecondaryClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginSecondaryClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.secondLogin(view);
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginSecondaryClickListener(activity);
  }
}
