/*
 * Passes the clicked view itself to saveAddress; the private constructor leaves create as the only
 * way to build an instance.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Routes clicks on the save control to NewsAddress.saveAddress.
 */
final class NewsAddressSaveListener implements View.OnClickListener {
  private final NewsAddress address;

  private NewsAddressSaveListener(NewsAddress address) {
    this.address = address;
  }

  @Override public void onClick(View view) {
    address.saveAddress(view);
  }

  public static View.OnClickListener create(NewsAddress address) {
    return new NewsAddressSaveListener(address);
  }
}
