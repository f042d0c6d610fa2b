package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.dn;
import android.view.View;

/**
 * Sets click and long-click handlers on a view only when the matching listener is non-null at the
 * time a(View) runs.
 */
class ChildAttachListener implements dn {

    final ItemClickSupport support;

    ChildAttachListener(ItemClickSupport itemClickSupport){
        support = itemClickSupport;
    }

    @Override
    public void a(View view) {

        if (support.itemClickListener != null) {

            view.setOnClickListener(support.clickListener);
        
        }
        
        if (support.itemLongClickListener != null) {

            view.setOnLongClickListener(support.longClickListener);

        }
    }

    /**
     * Nothing is done here. Handlers set in a(View) stay on the view.
     */
    @Override
    public void b(View view) {

    }
    
}
