package com.jakewharton.rxbinding.view;

import android.view.View;

/**
 * Base for events that carry their source view, set once at construction.
 */
public abstract class ViewEvent<T extends View> {
  private final T view;

  protected ViewEvent(T view) {
    this.view = view;
  }

  /** The view which emitted this event. */
  public T view() {
    return view;
  }
}
