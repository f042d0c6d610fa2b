/*
 * Click handler that passes the clicked view to MainActivity.showMenu; the constructor is private,
 * so instances come only from create.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class MainMenuClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private MainMenuClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.showMenu(view);
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new MainMenuClickListener(activity);
  }
}
