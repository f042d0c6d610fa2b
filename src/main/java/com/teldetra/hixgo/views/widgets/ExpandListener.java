/*
 * Animator callbacks for expanding one inbox item; they share HixgoInboxLayout's package fields
 * with CollapseListener and InboxItemClickListener. The layout state (animating, expanded,
 * selectedIndex, a visible container) is set at the start, so taps are refused for the whole
 * animation. The selected look and the refresh wait for the end.
 */
package com.teldetra.hixgo.views.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the fragment container when an item expands, and records the expanded item. When the
 * animation ends the page is in place, and it is asked to load its data (onRefresh).
 */
final class ExpandListener extends AnimatorListenerAdapter {
  private final HixgoInboxLayout layout;
  private final int position;
  private final View child;

  ExpandListener(HixgoInboxLayout layout, int position, View child) {
    this.layout = layout;
    this.position = position;
    this.child = child;
  }

  @Override public void onAnimationStart(Animator animation) {
    layout.animating = true;
    layout.expanded = true;
    layout.selectedIndex = position;
    layout.fragmentContainer.setVisibility(View.VISIBLE);
  }

  @Override public void onAnimationEnd(Animator animation) {
    layout.animating = false;
    child.setSelected(true);
    // currentFragment may be null; in that case only the selection changes.
    if (layout.currentFragment != null) {
      layout.currentFragment.onRefresh();
    }
  }
}
