/*
 * Connects a back control to SpecProductActivity. The listener keeps the activity given to create
 * and passes each clicked view to it, adding no logic of its own.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Each click goes to the activity's onBackButtonClick.
 */
final class SpecProductBackClickListener implements View.OnClickListener {
  private final SpecProductActivity activity;

  private SpecProductBackClickListener(SpecProductActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SpecProductActivity activity) {
    return new SpecProductBackClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.onBackButtonClick(v);
  }
}
