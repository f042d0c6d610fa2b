/*
 * Base class for list adapters with swipeable rows: each swipe interface method here is passed on
 * to one SwipeItemAdapterMangerImpl built with this adapter. Subclasses still supply
 * getSwipeLayoutResourceId and register their rows with swipeManager from getView, as CartAdapter
 * does with initialize and updateConvertView.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemAdapterMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.List;

public abstract class SwipeBaseAdapter extends BaseAdapter implements SwipeAdapterInterface, SwipeItemMangerInterface {
    /**
     * Created with this adapter as the instance is built and shared with subclasses, which use it
     * to register rows and to close open items.
     */
    protected SwipeItemAdapterMangerImpl swipeManager = new SwipeItemAdapterMangerImpl(this);

    // Delegates to the swipe item manager.
    public void openItem(int position) {
        this.swipeManager.openItem(position);
    }

    @Override public void closeItem(int position) { swipeManager.closeItem(position); }

    @Override public void closeAllExcept(SwipeLayout layout) { swipeManager.closeAllExcept(layout); }

    @Override public void closeAllItems() { swipeManager.closeAllItems(); }

    @Override public List<Integer> getOpenItems() { return swipeManager.getOpenItems(); }

    @Override public List<SwipeLayout> getOpenLayouts() { return swipeManager.getOpenLayouts(); }

    @Override public void removeShownLayouts(SwipeLayout layout) { swipeManager.removeShownLayouts(layout); }

    @Override public boolean isOpen(int position) { return swipeManager.isOpen(position); }

    @Override public Attributes.Mode getMode() { return swipeManager.getMode(); }

    @Override public void setMode(Attributes.Mode mode) { swipeManager.setMode(mode); }
}
