package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.eb;
import android.view.View;

/**
 * Returns false when no long-click listener is set, so the long press is not consumed.
 */
class ItemLongClickDispatcher implements View.OnLongClickListener {

    final ItemClickSupport support;

    ItemLongClickDispatcher(ItemClickSupport itemClickSupport) {
        support = itemClickSupport;
    }

    @Override
    public boolean onLongClick(View v) {

        if(support.itemLongClickListener != null) {

            eb holder = support.recyclerView.a(v);

            return support.itemLongClickListener.onItemLongClick(support.recyclerView, holder.e(), v);

        }

        return false;
    }

}
