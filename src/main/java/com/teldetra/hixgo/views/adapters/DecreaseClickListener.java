/*
 * Forwards a click on a cart row's minus button to CartAdapter.onDecreaseClick for the cart
 * captured at bind time. The adapter sends no request when the count is already 1.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;

import com.teldetra.hixgo.models.CartList.CartListData.Cart;

final class DecreaseClickListener implements View.OnClickListener {
    private final CartAdapter adapter;
    private final Cart cart;

    private DecreaseClickListener(CartAdapter adapter, Cart cart) {
        this.adapter = adapter;
        this.cart = cart;
    }

    public static View.OnClickListener create(CartAdapter adapter, Cart cart) {
        return new DecreaseClickListener(adapter, cart);
    }


    @Override
    public void onClick(View v) {
        adapter.onDecreaseClick(cart, v);
    }
}
