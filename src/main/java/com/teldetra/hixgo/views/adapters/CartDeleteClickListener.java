/*
 * Passes a delete tap to CartAdapter.onDeleteClick together with the cart fixed at creation and
 * the tapped view. The constructor is private, so the static create factory is the only way to
 * build one.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;

import com.teldetra.hixgo.models.CartList.CartListData.Cart;

/**
 * Ties one cart to its delete view. The adapter then removes that cart by product id.
 */
final class CartDeleteClickListener implements View.OnClickListener {
    private final CartAdapter adapter;
    private final Cart cart;

    private CartDeleteClickListener(CartAdapter adapter, Cart cart) {
        this.adapter = adapter;
        this.cart = cart;
    }

    /**
     * Returns the framework interface type, so callers never depend on this class.
     */
    public static View.OnClickListener create(CartAdapter adapter, Cart cart) {
        return new CartDeleteClickListener(adapter, cart);
    }


    @Override
    public void onClick(View v) {
        adapter.onDeleteClick(cart, v);
    }
}
