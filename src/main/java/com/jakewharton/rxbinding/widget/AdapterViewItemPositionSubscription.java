/*
 * Holds the item-position source it was built from; on unsubscribe it sets that adapter view's
 * item click listener to null, so clicks stop reaching the position listener.
 */
package com.jakewharton.rxbinding.widget;

import com.jakewharton.rxbinding.internal.MainThreadSubscription;

/**
 * Removes the item click listener when its subscriber unsubscribes.
 */
final class AdapterViewItemPositionSubscription extends MainThreadSubscription {

  final AdapterViewItemPositionOnSubscribe parent;

  AdapterViewItemPositionSubscription(AdapterViewItemPositionOnSubscribe parent) {
    this.parent = parent;
  }

  @Override protected void onUnsubscribe() {
    parent.adapterView.setOnItemClickListener(null);
  }
}
