/*
 * Forwards a click on a cart row's plus button to CartAdapter.onIncreaseClick for the cart
 * captured at bind time. The adapter then sends a +1 quantity change for that product.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;

import com.teldetra.hixgo.models.CartList.CartListData.Cart;

final class IncreaseClickListener implements View.OnClickListener {
    private final CartAdapter adapter;
    private final Cart cart;

    private IncreaseClickListener(CartAdapter adapter, Cart cart) {
        this.adapter = adapter;
        this.cart = cart;
    }

    public static View.OnClickListener create(CartAdapter adapter, Cart cart) {
        return new IncreaseClickListener(adapter, cart);
    }


    @Override
    public void onClick(View v) {
        adapter.onIncreaseClick(cart, v);
    }
}
