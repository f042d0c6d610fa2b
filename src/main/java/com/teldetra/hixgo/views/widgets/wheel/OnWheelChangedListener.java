/*
 * WheelView calls this after its current index changes, with the old index and then the new one.
 */
package com.teldetra.hixgo.views.widgets.wheel;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
