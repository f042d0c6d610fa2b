/*
 * A one-method callback through which raw MotionEvents are passed on.
 */
package com.teldetra.hixgo.views.widgets;

import android.view.MotionEvent;

/**
 * Receives the touch events of the list item under the finger.
 */
interface ItemTouchHandler {
  void handleTouchEvent(MotionEvent event);
}
