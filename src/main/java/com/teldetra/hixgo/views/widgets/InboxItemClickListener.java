/*
 * Taps are ignored while HixgoInboxLayout.animating is true, which ExpandListener and
 * CollapseListener hold from animation start to end.
 */
package com.teldetra.hixgo.views.widgets;

import android.view.View;

/**
 * Expands the inner layout at its index when it is tapped, unless an animation is running.
 */
final class InboxItemClickListener implements View.OnClickListener {
  private final HixgoInboxLayout layout;
  /**
   * Fixed per listener, so each item's listener always expands its own index.
   */
  private final int index;

  InboxItemClickListener(HixgoInboxLayout layout, int index) {
    this.layout = layout;
    this.index = index;
  }

  @Override public void onClick(View view) {
    if (!layout.animating) {
      layout.expandItem(index);
    }
  }
}
