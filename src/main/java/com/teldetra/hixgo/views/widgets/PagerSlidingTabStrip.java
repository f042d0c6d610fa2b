/*
 * A horizontal scroll view that holds one LinearLayout of TextView tabs, built from the pager's
 * adapter. setViewPager connects both directions: tapping a tab sets the pager's current item, and
 * the pager's page-selected callback recolours the tabs. Tabs are built only during that call, so
 * pages added later get no tab until it runs again.
 */
package com.teldetra.hixgo.views.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of page titles above a ViewPager: tapping a title shows its page, and the current page's
 * title is highlighted.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

  private final LinearLayout tabsContainer;
  private ViewPager pager;

  public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
    super(context, attrs);
    setHorizontalScrollBarEnabled(false);
    tabsContainer = new LinearLayout(context);
    tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
    addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  }

  public void setViewPager(ViewPager pager) {
    this.pager = pager;
    // Each call to setViewPager registers one more listener on the pager.
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        select(position);
      }
    });
    tabsContainer.removeAllViews();
    PagerAdapter adapter = pager.getAdapter();
    // 12 dp converted to pixels; at density 2.0 this gives 24 px.
    int padding = (int) (12 * getResources().getDisplayMetrics().density);
    // The pager must already have an adapter, or getCount is called on null and throws.
    for (int i = 0; i < adapter.getCount(); i++) {
      TextView tab = new TextView(getContext());
      tab.setText(adapter.getPageTitle(i));
      tab.setGravity(Gravity.CENTER);
      tab.setPadding(padding, 0, padding, 0);
      // Copied into a final local so each anonymous listener keeps its own index.
      final int position = i;
      tab.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          PagerSlidingTabStrip.this.pager.setCurrentItem(position);
        }
      });
      tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
    // The listener only hears later page changes, so the page already showing is highlighted here
    // by hand.
    select(pager.getCurrentItem());
  }

  private void select(int position) {
    // Only the matching index gets the highlight colour; a position outside the tab range leaves
    // every tab in the plain colour.
    for (int i = 0; i < tabsContainer.getChildCount(); i++) {
      ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? 0xFFE8383D : 0xFF333333);
    }
  }
}
