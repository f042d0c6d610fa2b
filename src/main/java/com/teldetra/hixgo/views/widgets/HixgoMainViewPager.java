/*
 * Adds no behaviour to ViewPager. Its two constructors only pass through to the framework's, so
 * both code and layout inflation can create it.
 */
package com.teldetra.hixgo.views.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the coupon screens.
 */
public class HixgoMainViewPager extends ViewPager {

  public HixgoMainViewPager(Context context) {
    super(context);
  }

  public HixgoMainViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
