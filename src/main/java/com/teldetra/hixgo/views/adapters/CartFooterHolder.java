package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder that only keeps a reference to the adapter that created it.
 */
public class CartFooterHolder extends RecyclerView.ViewHolder {
    final AddressRecyclerAdapter outerAdapter;

    public CartFooterHolder(AddressRecyclerAdapter outerAdapter, View itemView) {
        super(itemView);
        this.outerAdapter = outerAdapter;
    }
}
