package com.teldetra.hixgo.activities;

import android.widget.CompoundButton;

/**
 * The letters run opposite to tab order: D serves the first tab.
 */
final class MainToggleListenerD implements CompoundButton.OnCheckedChangeListener {
  private final MainActivity activity;

  private MainToggleListenerD(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    activity.onFirstTabCheckedChange(compoundButton, checked);
  }

  public static CompoundButton.OnCheckedChangeListener create(MainActivity activity) {
    return new MainToggleListenerD(activity);
  }
}
