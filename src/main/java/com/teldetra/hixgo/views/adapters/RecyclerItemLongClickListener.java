/*
 * Receives row long clicks; returning true marks the long click consumed.
 */
package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface RecyclerItemLongClickListener {

    boolean onItemLongClick(RecyclerView recyclerView, int position, View v);

}
