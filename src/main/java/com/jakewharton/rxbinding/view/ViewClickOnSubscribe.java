/*
 * Turns a view's clicks into an RxJava stream: each subscription must run on the UI thread,
 * installs a new click listener bound to that subscriber and attaches a ViewClickSubscription that
 * the subscriber unsubscribes along with itself.
 */
package com.jakewharton.rxbinding.view;

import android.view.View;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;
import rx.Subscriber;

final class ViewClickOnSubscribe implements Observable.OnSubscribe<Void> {

  final View view;

  ViewClickOnSubscribe(View view) {
    this.view = view;
  }

  public void subscribe(final Subscriber<? super Void> subscriber) {
    Preconditions.checkUiThread();

    View.OnClickListener listener = new ViewClickListener(this, subscriber);

    // A View keeps one OnClickListener, so a later subscription replaces the listener of an
    // earlier one.
    view.setOnClickListener(listener);

    subscriber.add(new ViewClickSubscription(this));
  }

  @Override public void call(Subscriber<? super Void> subscriber) {
    subscribe(subscriber);
  }
}
