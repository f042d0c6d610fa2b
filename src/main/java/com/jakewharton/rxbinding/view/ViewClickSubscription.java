/*
 * Ties a click subscription to its source: on unsubscribe it sets the parent's view click listener
 * to null, so later clicks reach no subscriber.
 */
package com.jakewharton.rxbinding.view;

import com.jakewharton.rxbinding.internal.MainThreadSubscription;

/**
 * Removes the click listener when its subscriber unsubscribes.
 */
final class ViewClickSubscription extends MainThreadSubscription {

  final ViewClickOnSubscribe parent;

  ViewClickSubscription(ViewClickOnSubscribe parent) {
    this.parent = parent;
  }

  @Override protected void onUnsubscribe() {
    parent.view.setOnClickListener(null);
  }
}
