/*
 * Built only through create, the listener keeps the LoginActivity it was given and calls its
 * login(View) with the clicked view on every click.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Routes clicks on the primary login control to LoginActivity.login(View).
 */
final class AccountLoginClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private AccountLoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.login(view);
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new AccountLoginClickListener(activity);
  }
}
