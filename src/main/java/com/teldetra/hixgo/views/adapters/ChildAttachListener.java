package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Sets click and long-click handlers on a view only when the matching listener is non-null at the
 * time onChildViewAttachedToWindow(View) runs.
 */
class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    final ItemClickSupport support;

    ChildAttachListener(ItemClickSupport itemClickSupport){
        support = itemClickSupport;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

        if (support.itemClickListener != null) {

            view.setOnClickListener(support.clickListener);
        
        }
        
        if (support.itemLongClickListener != null) {

            view.setOnLongClickListener(support.longClickListener);

        }
    }

    /**
     * Nothing is done here. Handlers set in onChildViewAttachedToWindow(View) stay on the view.
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }
    
}
