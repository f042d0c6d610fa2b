/*
 * Bridges an AdapterView's item-click callback to one RxJava subscriber, emitting the clicked
 * position boxed as an Integer while ignoring the clicked view and row id.
 */
package com.jakewharton.rxbinding.widget;

import android.view.View;
import android.widget.AdapterView;

import rx.Subscriber;

/**
 * Passes each clicked position to one subscriber.
 */
class AdapterViewItemClickListener implements AdapterView.OnItemClickListener {

      final AdapterViewItemClickOnSubscribe parent;
      final Subscriber subscriber;

      AdapterViewItemClickListener(AdapterViewItemClickOnSubscribe parent, Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
      }

      @Override
      public void onItemClick(AdapterView<?> adapterView, View clickedView, int position, long id) {
        // Checked on every click, so a subscriber that has unsubscribed gets nothing more even if
        // this listener is still attached.
        if (!subscriber.isUnsubscribed()) {
          subscriber.onNext(position);
        }
      }
    }
