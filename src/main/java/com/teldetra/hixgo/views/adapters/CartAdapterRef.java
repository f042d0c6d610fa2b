package com.teldetra.hixgo.views.adapters;

/**
 * Keeps a final reference to one CartAdapter and has no other state.
 */
class CartAdapterRef
{

    final CartAdapter adapter;

    CartAdapterRef(CartAdapter cartadapter)
    {
        adapter = cartadapter;
    }
}
