/*
 * A ViewPager that never intercepts touches with y under 500 pixels from its top, so those
 * gestures stay with its children. At 500 or more, normal paging interception applies.
 */
package com.teldetra.hixgo.views.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HixgoTabViewpager extends ViewPager {

  public HixgoTabViewpager(Context context) {
    super(context);
  }

  public HixgoTabViewpager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getY() >= 500) {
      return super.onInterceptTouchEvent(ev);
    } else {
      return false;
    }
  }
}
