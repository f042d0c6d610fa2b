/*
 * ViewHolder for a row of AddressRecyclerAdapter that has no child views to find; the base class
 * keeps itemView.
 */
package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder that only keeps a reference to the adapter that created it.
 */
public class AddressFooterHolder extends RecyclerView.ViewHolder {
    /**
     * Kept for code that needs the owning adapter from this holder.
     */
    final AddressRecyclerAdapter outerAdapter;

    public AddressFooterHolder(AddressRecyclerAdapter outerAdapter, View itemView) {
        super(itemView);
        this.outerAdapter = outerAdapter;
    }
}
