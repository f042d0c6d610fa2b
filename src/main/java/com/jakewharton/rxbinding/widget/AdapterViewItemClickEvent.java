/*
 * An immutable record of one AdapterView item click: the adapter view, the clicked child view, its
 * position and row id. equals compares both views by identity and the two numbers by value, and
 * hashCode mixes the same four fields so that equal events hash alike.
 */
package com.jakewharton.rxbinding.widget;

import android.view.View;
import android.widget.AdapterView;

import com.jakewharton.rxbinding.view.ViewEvent;

public final class AdapterViewItemClickEvent extends ViewEvent<AdapterView<?>> {
  private final View clickedView;
  private final int position;
  private final long id;

  /**
   * Private, so create is the only way to build an event.
   */
  private AdapterViewItemClickEvent(AdapterView<?> view, View clickedView, int position, long id) {
    super(view);
    this.clickedView = clickedView;
    this.position = position;
    this.id = id;
  }

  public static AdapterViewItemClickEvent create(AdapterView<?> view, View clickedView, int position, long id) {
    return new AdapterViewItemClickEvent(view, clickedView, position, id);
  }

  /** @see AdapterView.OnItemClickListener#onItemClick */
  public int position() {
    return position;
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AdapterViewItemClickEvent)) {
      return false;
    }
    AdapterViewItemClickEvent other = (AdapterViewItemClickEvent) o;
    return other.view() == view()
        && other.clickedView == clickedView
        && other.position == position
        && other.id == id;
  }

  @Override public int hashCode() {
    int result = 17;
    result = result * 37 + view().hashCode();
    // Both view() and clickedView must be non-null here, or hashCode throws NullPointerException.
    result = result * 37 + clickedView.hashCode();
    result = result * 37 + position;
    // Folds the 64-bit id into 32 bits by XORing its high and low halves; id 1 contributes 1, id
    // 0x100000000 also contributes 1.
    result = result * 37 + (int)(id ^ (id >>> 32));
    return result;
  }

  @Override public String toString() {
    return "AdapterViewItemClickEvent{"
        + "view=" + view()
        + ", clickedView=" + clickedView
        + ", position=" + position
        + ", id=" + id
        + '}';
  }
}
