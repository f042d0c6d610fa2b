/*
 * Backs an Observable of Integers over an AdapterView's item clicks: subscribing, on the UI thread
 * only, sets an AdapterViewItemPositionListener for that subscriber and ties an
 * AdapterViewItemPositionSubscription to its lifetime.
 */
package com.jakewharton.rxbinding.widget;

import android.widget.AdapterView;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;
import rx.Subscriber;

final class AdapterViewItemPositionOnSubscribe implements Observable.OnSubscribe<Integer> {

  final AdapterView<?> adapterView;

  public AdapterViewItemPositionOnSubscribe(AdapterView<?> adapterView) {
    this.adapterView = adapterView;
  }

  public void subscribe(final Subscriber<? super Integer> subscriber) {
    Preconditions.checkUiThread();

    AdapterView.OnItemClickListener listener =
        new AdapterViewItemPositionListener(this, subscriber);

    // Replaces any item-click listener already set, including one from an earlier subscription.
    adapterView.setOnItemClickListener(listener);

    subscriber.add(new AdapterViewItemPositionSubscription(this));
  }

  @Override public void call(Subscriber<? super Integer> subscriber) {
    subscribe(subscriber);
  }
}
