package com.teldetra.hixgo.activities;

import android.widget.CompoundButton;

/**
 * Forwards check changes of the second tab, which is paired with letter C.
 */
final class MainToggleListenerC implements CompoundButton.OnCheckedChangeListener {
  private final MainActivity activity;

  private MainToggleListenerC(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    activity.onSecondTabCheckedChange(compoundButton, checked);
  }

  public static CompoundButton.OnCheckedChangeListener create(MainActivity activity) {
    return new MainToggleListenerC(activity);
  }
}
