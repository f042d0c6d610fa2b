/*
 * Animator callbacks for collapsing an inbox item, written straight into HixgoInboxLayout's
 * package fields. While animating is true, InboxItemClickListener refuses taps; when the animation
 * ends, selectedIndex is reset to -1.
 */
package com.teldetra.hixgo.views.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Marks the layout as animating while an item collapses, and clears the selection at the end.
 */
final class CollapseListener extends AnimatorListenerAdapter {
  private final HixgoInboxLayout layout;
  private final View child;

  CollapseListener(HixgoInboxLayout layout, View child) {
    this.layout = layout;
    this.child = child;
  }

  @Override public void onAnimationStart(Animator animation) {
    layout.animating = true;
  }

  @Override public void onAnimationEnd(Animator animation) {
    layout.animating = false;
    layout.selectedIndex = -1;
    // Undoes the setSelected(true) that ExpandListener applies when its own animation ends.
    child.setSelected(false);
  }
}
