/*
 * Receives row clicks from ItemClickDispatcher: RecyclerView, adapter position and clicked view.
 */
package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface RecyclerItemClickListener {

    void onItemClick(RecyclerView recyclerView, int position, View v);

}
