/*
 * Stacks visible children vertically, each measured with this layout's exact width and height, and
 * scrolls the content with a Scroller animation. smoothScrollTo and scrollPageBy start a 200 ms
 * scroll from the scroller's last target. computeScroll then runs during drawing after invalidate,
 * applies each interpolated offset with scrollTo, and posts another invalidate until the scroller
 * reports it is finished. Both measure specs must be EXACTLY, or onMeasure throws.
 */
package com.teldetra.hixgo.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class FullScreenScrollLinearLayout extends LinearLayout {
  Scroller scroller;

  public FullScreenScrollLinearLayout(Context c) {
    super(c);
    scroller = new Scroller(getContext());
  }

  public FullScreenScrollLinearLayout(Context c, AttributeSet attrs) {
    super(c, attrs);
    scroller = new Scroller(getContext());
  }

  public FullScreenScrollLinearLayout(Context c, AttributeSet attrs, int defStyleAttr) {
    super(c, attrs, defStyleAttr);
    scroller = new Scroller(getContext());
  }

  public void smoothScrollTo(int x, int y) {
    // The distance is taken from the scroller's final position, not from the current scroll. So a
    // call during an animation aims from where that animation would end. For example, with a final
    // y of 800, smoothScrollTo(0, 1600) gives a dy of 800.
    int dx = x - scroller.getFinalX();
    int dy = y - scroller.getFinalY();

    scrollPageBy(dx, dy);
  }

  public void scrollPageBy(int dx, int dy) {
    // Starting from the previous target makes repeated calls add up. Two scrollPageBy(0, 500)
    // calls end 1000 below the first start.
    scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy, 200);
    invalidate();
  }

  @Override public void computeScroll() {
    if (scroller.computeScrollOffset()) {
      scrollTo(scroller.getCurrX(), scroller.getCurrY());
      postInvalidate();
    }
    super.computeScroll();
  }

  @Override protected void onLayout(boolean b, int i, int i2, int i3, int i4) {
    int childCount = getChildCount();
    int top = 0;
    for (int idx = 0; idx < childCount; idx++) {
      View child = getChildAt(idx);
      if (child.getVisibility() != View.GONE) {
        int childHeight = child.getMeasuredHeight();
        // Children sit at left 0 and ignore padding and margins. With children measured to the
        // layout height H, they sit at 0, H, 2H and so on.
        child.layout(0, top, child.getMeasuredWidth(), top + childHeight);
        top += childHeight;
      }
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    if (widthMode != MeasureSpec.EXACTLY) {
      throw new IllegalStateException("Workspace can only be used in EXACTLY mode.");
    }

    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    if (heightMode != MeasureSpec.EXACTLY) {
      throw new IllegalStateException("Workspace can only be used in EXACTLY mode.");
    }

    final int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      // Replaces the sizes that LinearLayout gave in super.onMeasure, offering each child exactly
      // this layout's size.
      child.measure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
