/*
 * Passes the button and its new checked state on, unchanged, to
 * MainActivity.onFourthTabCheckedChange; the private constructor leaves the static create as the
 * only way to build one.
 */
package com.teldetra.hixgo.activities;

import android.widget.CompoundButton;

/**
 * Forwards check changes of the fourth tab, me.
 */
final class MeTabListener implements CompoundButton.OnCheckedChangeListener {
  private final MainActivity activity;

  private MeTabListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    activity.onFourthTabCheckedChange(compoundButton, checked);
  }

  public static CompoundButton.OnCheckedChangeListener create(MainActivity activity) {
    return new MeTabListener(activity);
  }
}
