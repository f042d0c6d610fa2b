/*
 * Built only through create, it passes every check change, checking and unchecking alike, to
 * MainActivity.onThirdTabCheckedChange, which acts only on a check and then shows tab 2.
 */
package com.teldetra.hixgo.activities;

import android.widget.CompoundButton;

/**
 * Forwards check changes of the third tab, the cart.
 */
final class CartTabListener implements CompoundButton.OnCheckedChangeListener {
  private final MainActivity activity;

  private CartTabListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    activity.onThirdTabCheckedChange(compoundButton, checked);
  }

  public static CompoundButton.OnCheckedChangeListener create(MainActivity activity) {
    return new CartTabListener(activity);
  }
}
