/*
 * Forwards a row's long click to the RecyclerItemLongClickListener with the holder's current
 * adapter position and returns its answer; with no listener it returns false, so the long click is
 * not consumed.
 */
package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemLongClickDispatcher implements View.OnLongClickListener {

    final ItemClickSupport support;

    ItemLongClickDispatcher(ItemClickSupport itemClickSupport) {
        support = itemClickSupport;
    }

    @Override
    public boolean onLongClick(View v) {

        if(support.itemLongClickListener != null) {

            RecyclerView.ViewHolder holder = support.recyclerView.getChildViewHolder(v);

            return support.itemLongClickListener.onItemLongClick(support.recyclerView, holder.getAdapterPosition(), v);

        }

        return false;
    }

}
