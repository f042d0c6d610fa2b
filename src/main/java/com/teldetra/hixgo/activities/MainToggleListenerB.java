package com.teldetra.hixgo.activities;

import android.widget.CompoundButton;

/**
 * Forwards check changes of the third tab, which is paired with letter B.
 */
final class MainToggleListenerB implements CompoundButton.OnCheckedChangeListener {
  private final MainActivity activity;

  private MainToggleListenerB(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    activity.onThirdTabCheckedChange(compoundButton, checked);
  }

  public static CompoundButton.OnCheckedChangeListener create(MainActivity activity) {
    return new MainToggleListenerB(activity);
  }
}
