/*
 * Holds the item-click source it was built from; on unsubscribe it sets that adapter view's item
 * click listener to null, which removes whatever listener is installed there.
 */
package com.jakewharton.rxbinding.widget;

import com.jakewharton.rxbinding.internal.MainThreadSubscription;

/**
 * Removes the item click listener when its subscriber unsubscribes.
 */
final class AdapterViewItemClickSubscription extends MainThreadSubscription {

  final AdapterViewItemClickOnSubscribe parent;

  AdapterViewItemClickSubscription(AdapterViewItemClickOnSubscribe parent) {
    this.parent = parent;
  }

  @Override protected void onUnsubscribe() {
    parent.adapterView.setOnItemClickListener(null);
  }
}
