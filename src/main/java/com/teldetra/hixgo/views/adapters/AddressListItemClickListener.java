/*
 * Adapts AdapterView item clicks onto AddressListAdapter, holding only that adapter.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes list item clicks straight to the owner's onItemClick with the same arguments.
 */
final class AddressListItemClickListener implements AdapterView.OnItemClickListener {

    private final AddressListAdapter owner;

    private AddressListItemClickListener(AddressListAdapter owner) {
        this.owner = owner;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static AdapterView.OnItemClickListener create(AddressListAdapter owner) {
        return new AddressListItemClickListener(owner);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // position and id are passed on unchanged, so any offset, such as for header rows, must be
        // handled in the adapter's own onItemClick.
        owner.onItemClick(parent, view, position, id);
    }
}
