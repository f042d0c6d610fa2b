/*
 * A ListView that, on each touch-down, stores the item under the finger in selectedPosition and
 * logs it. It then hands every touch event to an optional ItemTouchHandler before the normal
 * ListView handling.
 */
package com.teldetra.hixgo.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ListView;

public class ListViewCompat extends ListView {
  /** 记录手指点下的位置 */
  public int selectedPosition;
  /** 监听touch事件 */
  private ItemTouchHandler touchListener;

  public ListViewCompat(Context context) {
    super(context);
  }

  public ListViewCompat(Context context, AttributeSet set) {
    super(context, set);
  }

  public ListViewCompat(Context context, AttributeSet set, int defStyle) {
    super(context, set, defStyle);
  }

  /**
   * 在这个方法中记录用户手指点击的position，并把事件传递给FocusedItemView
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        int currentX = (int) event.getX();
        int currentY = (int) event.getY();
        // pointToPosition gives INVALID_POSITION when no item contains the point. selectedPosition
        // keeps that value until the next touch-down.
        selectedPosition = pointToPosition(currentX, currentY);
        Log.e("ListViewCompat", "postion=" + selectedPosition);
        if (selectedPosition != INVALID_POSITION) {
          Log.e("ListViewCompat", "FocusedItemView=" + touchListener);
        }
        break;
      default:
        break;
    }
    // The handler sees every action, not only touch-down, before ListView processes it, and its
    // outcome does not change the returned value.
    if (touchListener != null) {
      touchListener.handleTouchEvent(event);
    }
    return super.onTouchEvent(event);
  }
}
