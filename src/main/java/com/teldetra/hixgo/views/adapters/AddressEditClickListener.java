/*
 * Forwards a click on an address row's edit icon to the recycler adapter's onEditClick, together
 * with the clicked view and the row position that was fixed when the listener was created.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;

final class AddressEditClickListener implements View.OnClickListener {
    private final AddressRecyclerAdapter adapter;
    private final int position;

    private AddressEditClickListener(AddressRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(AddressRecyclerAdapter adapter, int position) {
        return new AddressEditClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onEditClick(position, v);
    }
}
