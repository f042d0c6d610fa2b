/*
 * Its fields are not final, so code in this package can update checked, price or the other values
 * in place. Only the adapter reference is fixed.
 */
package com.teldetra.hixgo.views.adapters;

/**
 * The header row of one delivery group in the cart: its name, delivery id, whether the whole group
 * is checked, its preferential and discount tags (1 shows the tag) and the price shown beside it.
 */
class GroupHeader
{

    /**
     * Set once from the constructor's first argument and never reassigned.
     */
    final CartAdapter adapter;
    String name;
    int deliverId;
    boolean checked;
    int preferential;
    int discount;
    double price;

    GroupHeader(CartAdapter cartadapter, String name, int deliverId, boolean checked,
                int preferential, int discount, double price)
    {
        adapter = cartadapter;
        this.name = name;
        this.deliverId = deliverId;
        this.checked = checked;
        this.preferential = preferential;
        this.discount = discount;
        this.price = price;
    }
}
