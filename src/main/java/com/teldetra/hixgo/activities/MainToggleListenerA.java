package com.teldetra.hixgo.activities;

import android.widget.CompoundButton;

/**
 * Forwards check changes of the fourth tab. A is the last letter, not the first.
 */
final class MainToggleListenerA implements CompoundButton.OnCheckedChangeListener {
  private final MainActivity activity;

  private MainToggleListenerA(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    activity.onFourthTabCheckedChange(compoundButton, checked);
  }

  public static CompoundButton.OnCheckedChangeListener create(MainActivity activity) {
    return new MainToggleListenerA(activity);
  }
}
