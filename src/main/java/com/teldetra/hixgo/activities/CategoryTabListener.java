/*
 * Built only through create, it passes every check change, checking and unchecking alike, to
 * MainActivity.onSecondTabCheckedChange, which acts only on a check and then shows tab 1.
 */
package com.teldetra.hixgo.activities;

import android.widget.CompoundButton;

/**
 * Forwards check changes of the second tab, categories.
 */
final class CategoryTabListener implements CompoundButton.OnCheckedChangeListener {
  private final MainActivity activity;

  private CategoryTabListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    activity.onSecondTabCheckedChange(compoundButton, checked);
  }

  public static CompoundButton.OnCheckedChangeListener create(MainActivity activity) {
    return new CategoryTabListener(activity);
  }
}
