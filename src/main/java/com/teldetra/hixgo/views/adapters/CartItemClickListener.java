/*
 * Forwards every list item click, with all four arguments unchanged, to CartAdapter.onItemClick.
 * The private constructor leaves the static create factory as the only way to build one.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;
import android.widget.AdapterView;

/**
 * Routes list item clicks to the adapter's package-private handler, which skips edit mode and
 * non-cart rows.
 */
final class CartItemClickListener implements AdapterView.OnItemClickListener {
    private final CartAdapter adapter;

    private CartItemClickListener(CartAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The return type is the framework interface, which keeps this class hidden from callers.
     */
    public static AdapterView.OnItemClickListener create(CartAdapter adapter) {
        return new CartItemClickListener(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.onItemClick(parent, view, position, id);
    }

}
