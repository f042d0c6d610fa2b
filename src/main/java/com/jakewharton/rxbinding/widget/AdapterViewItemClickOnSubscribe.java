/*
 * Each subscribe call must run on the UI thread; it attaches a new item-click listener tied to the
 * subscriber and adds an AdapterViewItemClickSubscription that the subscriber unsubscribes when it
 * does.
 */
package com.jakewharton.rxbinding.widget;

import android.widget.AdapterView;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;
import rx.Subscriber;

/**
 * Turns item clicks into their positions (RxAdapterView.itemClicks creates it).
 */
final class AdapterViewItemClickOnSubscribe implements Observable.OnSubscribe<Integer> {

  final AdapterView<?> adapterView;

  public AdapterViewItemClickOnSubscribe(AdapterView<?> adapterView) {
    this.adapterView = adapterView;
  }

  public void subscribe(final Subscriber<? super Integer> subscriber) {
    Preconditions.checkUiThread();

    AdapterViewItemClickListener listener = new AdapterViewItemClickListener(this, subscriber);

    // An AdapterView holds one OnItemClickListener, so each new subscription replaces the previous
    // subscriber's listener.
    adapterView.setOnItemClickListener(listener);

    subscriber.add(new AdapterViewItemClickSubscription(this));
  }

  /**
   * Observable.create invokes call for every subscriber; it delegates straight to subscribe.
   */
  @Override public void call(Subscriber<? super Integer> subscriber) {
    subscribe(subscriber);
  }
}
