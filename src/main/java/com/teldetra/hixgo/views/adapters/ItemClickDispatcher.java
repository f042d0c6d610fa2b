/*
 * Turns a row view's click into a RecyclerItemClickListener call, looking up the row's holder in
 * the shared RecyclerView at click time so the position reflects the current adapter data.
 */
package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickDispatcher implements View.OnClickListener {

    final ItemClickSupport support;

    ItemClickDispatcher(ItemClickSupport itemClickSupport) {
        support = itemClickSupport;
    }

    @Override
    public void onClick(View v) {

        if((support.itemClickListener != null)) {

            RecyclerView.ViewHolder holder = support.recyclerView.getChildViewHolder(v);

            support.itemClickListener.onItemClick(support.recyclerView, holder.getAdapterPosition(), v);
        
        }

    }
}
