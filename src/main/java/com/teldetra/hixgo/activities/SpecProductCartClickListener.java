package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Each click goes to the activity's onBackButtonClick.
 */
final class SpecProductCartClickListener implements View.OnClickListener {
  private final SpecProductActivity activity;

  private SpecProductCartClickListener(SpecProductActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SpecProductActivity activity) {
    return new SpecProductCartClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.onBackButtonClick(v);
  }
}
