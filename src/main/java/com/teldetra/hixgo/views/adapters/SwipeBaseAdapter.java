package com.teldetra.hixgo.views.adapters;

import android.widget.BaseAdapter;

public abstract class SwipeBaseAdapter extends BaseAdapter implements com.daimajia.swipe.b.a_2, com.daimajia.swipe.b.b_2 {
    /**
     * Built in the field initialiser, so it exists before any subclass constructor body runs.
     */
    protected com.daimajia.swipe.a.a_2 swipeManager = new com.daimajia.swipe.a.a_2(this);

    // Delegates to the swipe item manager.
    public void c(int position) {
        this.swipeManager.b(position);
    }
}
