/*
 * Attaches one helper per RecyclerView, kept as a view tag, that installs shared click and
 * long-click dispatchers on each row as it attaches. The dispatchers read the listener fields at
 * event time, so a listener replaced later takes effect on rows that already carry a dispatcher. A
 * row gets a dispatcher only if the matching listener was set when it attached, so set the
 * listener before the list lays out its rows.
 */
package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teldetra.hixgo.R;

/**
 * RecyclerView的item点击事件辅助类
 */
public class ItemClickSupport {

    View.OnClickListener clickListener;
    View.OnLongClickListener longClickListener;
    RecyclerItemClickListener itemClickListener;
    RecyclerItemLongClickListener itemLongClickListener;
    private RecyclerView.OnChildAttachStateChangeListener attachListener;

    final RecyclerView recyclerView;

    private ItemClickSupport(RecyclerView rv) {

        clickListener = new ItemClickDispatcher(this);

        longClickListener = new ItemLongClickDispatcher(this);

        attachListener = new ChildAttachListener(this);

        recyclerView = rv;

        recyclerView.setTag(R.id.recycler_item_click_support, this);

        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport attachTo(RecyclerView recyclerView) {

        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.recycler_item_click_support);

        if(support == null) {

            support = new ItemClickSupport(recyclerView);

        }

        return support;
    }

    public ItemClickSupport setOnItemClickListener(RecyclerItemClickListener listener) {

        this.itemClickListener = listener;

        return this;
    }

}
