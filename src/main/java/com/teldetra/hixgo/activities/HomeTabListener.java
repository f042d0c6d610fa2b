/*
 * Built only through create, it passes every check change, checking and unchecking alike, to
 * MainActivity.onFirstTabCheckedChange, which acts only on a check and then shows tab 0.
 */
package com.teldetra.hixgo.activities;

import android.widget.CompoundButton;

/**
 * Forwards check changes of the first tab, home.
 */
final class HomeTabListener implements CompoundButton.OnCheckedChangeListener {
  private final MainActivity activity;

  private HomeTabListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    activity.onFirstTabCheckedChange(compoundButton, checked);
  }

  public static CompoundButton.OnCheckedChangeListener create(MainActivity activity) {
    return new HomeTabListener(activity);
  }
}
