/*
 * Places children left to right and wraps to a new row when the next child, with its side margins,
 * would pass the available width. onMeasure applies the same wrap test to find the widest row and
 * the sum of row heights, and an EXACTLY spec overrides either result. onLayout rebuilds the rows
 * and rowHeights lists from the measured sizes and stacks each row below the one before. Margins
 * work because the generate methods build every child's params as MarginLayoutParams, which both
 * passes cast to.
 */
package com.teldetra.hixgo.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

  private List<List<View>> rows = new ArrayList<>();
  private List<Integer> rowHeights = new ArrayList<>();

  public FlowLayout(Context c, AttributeSet attrs) {
    super(c, attrs);
  }

  @Override protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new ViewGroup.MarginLayoutParams(getContext(), attrs);
  }

  @Override protected ViewGroup.LayoutParams generateLayoutParams(
      ViewGroup.LayoutParams layoutParams) {
    return new ViewGroup.MarginLayoutParams(layoutParams);
  }

  @Override protected void onLayout(boolean b, int i, int i2, int i3, int i4) {
    rows.clear();
    rowHeights.clear();

    int width = getWidth();
    int rowWidth = 0;
    int rowHeight = 0;
    List<View> buffer = new ArrayList<>();

    int count = getChildCount();

    ViewGroup.MarginLayoutParams lp;

    for (int index = 0; index < count; index++) {
      View view = getChildAt(index);
      // A GONE child takes no room in any row.
      if (view.getVisibility() == View.GONE) {
        continue;
      }
      lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      int childWidth = view.getMeasuredWidth();
      int childHeight = view.getMeasuredHeight();

      // Row test uses the margin box. If the first child of an empty row is itself wider than the
      // width, an empty row of height 0 is pushed and the child starts the next row alone. For
      // example, width 100 and child 120 gives rows [] and [child].
      if (rowWidth + lp.leftMargin + childWidth + lp.rightMargin > width) {
        rowHeights.add(rowHeight);
        rows.add(buffer);

        rowWidth = 0;
        rowHeight = 0;
        buffer = new ArrayList<>();
      }
      rowWidth += lp.leftMargin + childWidth + lp.rightMargin;
      // Row height is the tallest margin box, so the next row clears the bottom margins of this
      // one.
      rowHeight = Math.max(rowHeight, lp.topMargin + childHeight + lp.bottomMargin);

      buffer.add(view);
    }

    // The last row is always added, so with no visible children there is one empty row of height
    // 0.
    rowHeights.add(rowHeight);
    rows.add(buffer);

    int count2 = rows.size();

    int left = 0;
    int top = 0;
    for (int idx = 0; idx < count2; idx++) {
      List<View> row = rows.get(idx);
      rowHeight = rowHeights.get(idx);

      left = 0;
      for (int j = 0; j < row.size(); j++) {
        View view = row.get(j);
        if (view.getVisibility() == View.GONE) {
          continue;
        }
        lp = (MarginLayoutParams) view.getLayoutParams();
        // Rows start at x 0 and y 0, so this layout's own padding is not applied.
        int lc = left + lp.leftMargin;
        int tc = top + lp.topMargin;
        int rc = lc + view.getMeasuredWidth();
        int bc = tc + view.getMeasuredHeight();
        view.layout(lc, tc, rc, bc);

        // Advances past the whole margin box, matching the width counted in the first loop.
        left += view.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
      }

      top += rowHeight;
    }
  }

  @Override protected void onMeasure(int i, int i2) {
    super.onMeasure(i, i2);
    int measureWidth = MeasureSpec.getSize(i);
    int measureHeight = MeasureSpec.getSize(i2);
    int rowWidth = 0;
    int rowHeight = 0;
    int width = 0;
    int height = 0;
    int count = getChildCount();
    for (int index = 0; index < count; index++) {
      View child = getChildAt(index);
      // Each child is measured against the container's own specs, not against the space left in
      // its row.
      measureChild(child, i, i2);
      ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      // A GONE child counts as size 0, so it adds nothing but the last child still closes the row.
      boolean gone = child.getVisibility() == View.GONE;
      int childWidth = gone ? 0 : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      int childHeight = gone ? 0 : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      // Same wrap rule as onLayout. When the row is empty and the child is too wide, width and
      // height gain 0 and the child opens a new row.
      if (rowWidth + childWidth > measureWidth) {
        width = Math.max(width, rowWidth);
        rowWidth = childWidth;
        height += rowHeight;
        rowHeight = childHeight;
      } else {
        rowWidth += childWidth;
        rowHeight = Math.max(rowHeight, childHeight);
      }
      // Closing the final row happens only here, so with no children width and height stay 0.
      if (index == count - 1) {
        width = Math.max(width, rowWidth);
        height += rowHeight;
      }
    }
    int widthMode = MeasureSpec.getMode(i);
    int heightMode = MeasureSpec.getMode(i2);
    // Under AT_MOST or UNSPECIFIED the content size is kept even if it is larger than the spec's
    // size.
    if (widthMode == MeasureSpec.EXACTLY) {
      width = measureWidth;
    }
    if (heightMode == MeasureSpec.EXACTLY) {
      height = measureHeight;
    }
    setMeasuredDimension(width, height);
  }
}
