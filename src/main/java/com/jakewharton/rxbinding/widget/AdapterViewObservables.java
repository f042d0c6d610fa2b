/*
 * Static entry points for AdapterView click streams: clickPositions builds its Observable here,
 * while clickEvents delegates to RxAdapterView.itemClickEvents.
 */
package com.jakewharton.rxbinding.widget;

import android.widget.Adapter;
import android.widget.AdapterView;

import rx.Observable;

public final class AdapterViewObservables {
  public static <T extends Adapter> Observable<Integer> clickPositions(AdapterView<T> view) {
    return Observable.create(new AdapterViewItemPositionOnSubscribe(view));
  }

  public static <T extends Adapter> Observable<AdapterViewItemClickEvent> clickEvents(AdapterView<T> view) {
    return RxAdapterView.itemClickEvents(view);
  }
}
