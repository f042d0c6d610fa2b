/*
 * Sizes a RecyclerView to its content by measuring items one by one and stacking their heights.
 * The constructors turn auto-measure off so that the RecyclerView relies on this onMeasure. An
 * optional item limit caps how many positions are measured and pads each measured height by a
 * tenth.
 */
package com.teldetra.hixgo.views.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemLimitLayoutManager extends LinearLayoutManager {
  private int itemLimit = -1;

  public ItemLimitLayoutManager(Context c) {
    super(c);
    setAutoMeasureEnabled(false);
  }

  public ItemLimitLayoutManager(Context c, int limitCount) {
    super(c);
    setAutoMeasureEnabled(false);
    itemLimit = limitCount;
  }

  @Override public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
    int width = 0;
    int height = 0;
    // A limit of zero or less (the default -1) takes every position up to getItemCount(); otherwise the
    // smaller of itemLimit and getItemCount() is used.
    if (itemLimit > 0) {
      int toDraw = 0;
      toDraw = itemLimit > getItemCount() ? getItemCount() : itemLimit;

      for (int i = 0; i < toDraw; i++) {
        View view = recycler.getViewForPosition(i);
        measureChild(view, widthSpec, heightSpec);
        // Width is always the full size of the incoming spec, whatever the child measured.
        width = View.MeasureSpec.getSize(widthSpec);
        // Each item adds its height plus a tenth of it, and the compound assignment truncates the
        // double sum back to int. For example, two items of 55 give 60.5, so 60, then 120.5, so
        // 120.
        height += (view.getMeasuredHeight() + (view.getMeasuredHeight() * 0.1));
      }
    } else {
      final int count = getItemCount();
      for (int i = 0; i < count; i++) {
        View view = recycler.getViewForPosition(i);
        measureChild(view, widthSpec, heightSpec);
        width = View.MeasureSpec.getSize(widthSpec);
        height += view.getMeasuredHeight();
      }
    }
    setMeasuredDimension(width, height);
  }
}
