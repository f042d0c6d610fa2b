/*
 * Adapts SearchFragment.openSearchActivity to RxJava's raw Action1 so that a click stream can call
 * it; each emitted value is cast to Void and passed on.
 */
package com.teldetra.hixgo.fragments;

import rx.functions.Action1;

final class SearchOpenAction implements Action1 {
  private final SearchFragment fragment;
  private SearchOpenAction(SearchFragment fragment) {
    this.fragment = fragment;
  }
  public static Action1 create(SearchFragment fragment) {
    return new SearchOpenAction(fragment);
  }

  @Override
  public void call(Object o) {
    fragment.openSearchActivity((Void)o);
  }
}
