/*
 * A marker object for a divider entry that holds only the CartAdapter passed in.
 */
package com.teldetra.hixgo.views.adapters;

/**
 * Keeps a final reference to one CartAdapter and has no other state.
 */
class GroupDivider
{

    final CartAdapter adapter;

    GroupDivider(CartAdapter cartadapter)
    {
        adapter = cartadapter;
    }
}
