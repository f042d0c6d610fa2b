/*
 * Holds a virtual channel row's views, looked up once from the inflated item view: rootView is
 * that view itself, while titleText and selectedMark come from R.id.text and R.id.selected_mark.
 */
package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teldetra.hixgo.R;

public class VirtualListHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public TextView titleText;
    public View selectedMark;

    public VirtualListHolder(View itemView) {
        super(itemView);

        rootView = itemView;

        titleText = (TextView) itemView.findViewById(R.id.text);

        selectedMark = itemView.findViewById(R.id.selected_mark);
    }
}
