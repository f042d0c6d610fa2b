/*
 * Holds the header title view of a category title row, looked up once from the inflated view.
 */
package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teldetra.hixgo.R;

public class CategoryTitleHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public CategoryTitleHolder(View view) {
        super(view);

        titleView = (TextView) view.findViewById(R.id.itemHeaderTitle);
    }
}
