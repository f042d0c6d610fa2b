/*
 * Holds one NewsAddress and sends each click, view included, to its chooseLocation, which starts
 * the region picker; only the static create factory can build one.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Routes clicks on the location control to NewsAddress.chooseLocation.
 */
final class NewsAddressRegionClickListener implements View.OnClickListener {
  private final NewsAddress address;

  private NewsAddressRegionClickListener(NewsAddress address) {
    this.address = address;
  }

  @Override public void onClick(View view) {
    address.chooseLocation(view);
  }

  public static View.OnClickListener create(NewsAddress address) {
    return new NewsAddressRegionClickListener(address);
  }
}
