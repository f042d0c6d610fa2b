/*
 * Forwards each click on a view to one RxJava subscriber as a null item, dropping clicks once that
 * subscriber has unsubscribed.
 */
package com.jakewharton.rxbinding.view;

import android.view.View;

import rx.Subscriber;

class ViewClickListener implements View.OnClickListener {

      final ViewClickOnSubscribe parent;
      final Subscriber subscriber;

      ViewClickListener(ViewClickOnSubscribe parent, Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
      }

      @Override public void onClick(View v) {
        if (!subscriber.isUnsubscribed()) {
          // The stream's item type is Void, so null is the only value it can carry.
          subscriber.onNext(null);
        }
      }
    }
