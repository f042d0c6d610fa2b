/*
 * Forwards a click on a cart row's checkbox to CartAdapter.onCheckChanged. It passes the cart and
 * the row's view holder, both captured at bind time, so the adapter can read the box's new state
 * from the holder.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;

import com.teldetra.hixgo.models.CartList.CartListData.Cart;

final class CheckClickListener implements View.OnClickListener {
    private final CartAdapter adapter;
    private final Cart cart;
    private final CartViewHolder holder;

    private CheckClickListener(CartAdapter adapter, Cart cart, CartViewHolder holder) {
        this.adapter = adapter;
        this.cart = cart;
        this.holder = holder;
    }

    public static View.OnClickListener create(CartAdapter adapter, Cart cart, CartViewHolder holder) {
        return new CheckClickListener(adapter, cart, holder);
    }


    @Override
    public void onClick(View v) {
        adapter.onCheckChanged(cart, holder, v);
    }
}
