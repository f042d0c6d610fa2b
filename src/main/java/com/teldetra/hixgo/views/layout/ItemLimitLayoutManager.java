package com.teldetra.hixgo.views.layout;

import android.content.Context;
import android.support.v7.widget.bv;
import android.support.v7.widget.dr;
import android.support.v7.widget.dy;
import android.view.View;

public class ItemLimitLayoutManager extends bv {
  private int itemLimit = -1;

  public ItemLimitLayoutManager(Context c) {
    super(c);
  }

  public ItemLimitLayoutManager(Context c, int limitCount) {
    super(c);
    itemLimit = limitCount;
  }

  @Override public void a(dr recycler, dy state, int widthSpec, int heightSpec) {
    int width = 0;
    int height = 0;
    // A limit of zero or less (the default -1) takes every position up to w(); otherwise the
    // smaller of itemLimit and w() is used.
    if (itemLimit > 0) {
      int toDraw = 0;
      toDraw = itemLimit > w() ? w() : itemLimit;

      for (int i = 0; i < toDraw; i++) {
        View view = recycler.b(i);
        a(view, widthSpec, heightSpec);
        width = View.MeasureSpec.getSize(widthSpec);
        // Each limited item adds a tenth of its height. At 105 px the total becomes 115, because
        // the compound += truncates 115.5 to int.
        height += (view.getMeasuredHeight() + (view.getMeasuredHeight() * 0.1));
      }
    } else {
      final int count = w();
      for (int i = 0; i < count; i++) {
        View view = recycler.b(i);
        a(view, widthSpec, heightSpec);
        width = View.MeasureSpec.getSize(widthSpec);
        height += view.getMeasuredHeight();
      }
    }
    b(width, height);
  }
}
