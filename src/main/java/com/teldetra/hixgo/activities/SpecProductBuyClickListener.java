/*
 * Passes clicks on a view, together with that view, to SpecProductActivity; the private
 * constructor makes create the only way to obtain one.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Each click goes to the activity's onBuyButtonClick.
 */
final class SpecProductBuyClickListener implements View.OnClickListener {
  private final SpecProductActivity activity;

  private SpecProductBuyClickListener(SpecProductActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SpecProductActivity activity) {
    return new SpecProductBuyClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.onBuyButtonClick(v);
  }
}
