/*
 * Turns adapter view item clicks into Rx items: each click's position is boxed to an Integer and
 * passed to onNext, with the clicked view and row id ignored.
 */
package com.jakewharton.rxbinding.widget;

import android.view.View;
import android.widget.AdapterView;

import rx.Subscriber;

/**
 * Passes each clicked position to one subscriber.
 */
final class AdapterViewItemPositionListener implements AdapterView.OnItemClickListener {

  final AdapterViewItemPositionOnSubscribe parent;
  final Subscriber subscriber;

  AdapterViewItemPositionListener(AdapterViewItemPositionOnSubscribe parent, Subscriber subscriber) {
    this.parent = parent;
    this.subscriber = subscriber;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View clickedView, int position, long id) {
    // A click that arrives after unsubscribing, before the listener is removed, is dropped and not
    // emitted.
    if (!subscriber.isUnsubscribed()) {
      subscriber.onNext(position);
    }
  }
}
