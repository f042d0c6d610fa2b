/*
 * A read-only view of a list. A null list counts as empty; getItem needs an index from 0 to count
 * minus 1.
 */
package com.teldetra.hixgo.views.widgets.wheel;

import java.util.List;

/**
 * The items of a WheelView; each shows as its toString().
 */
public class WheelAdapter<T> {

    private final List<T> items;

    public WheelAdapter(List<T> items) {
        this.items = items;
    }

    public T getItem(int index) {
        return items.get(index);
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }
}
