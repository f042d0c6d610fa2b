/*
 * Binds one address row's delete button to AddressListAdapter.onDeleteClick, passing that row's
 * address.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;

import com.teldetra.hixgo.models.AddressList.AddressListData;

/**
 * Delete click for one address row. It captures the address at bind time.
 */
final class AddressDeleteClickListener implements View.OnClickListener {
    private final AddressListAdapter adapter;
    /**
     * Fixed when the listener is created, so each bound row needs its own instance.
     */
    private final AddressListData address;

    private AddressDeleteClickListener(AddressListAdapter adapter, AddressListData address) {
        this.adapter = adapter;
        this.address = address;
    }

    /**
     * Create a new listener each time a row is bound, so the address it carries matches that row.
     */
    public static View.OnClickListener create(AddressListAdapter adapter, AddressListData address) {
        return new AddressDeleteClickListener(adapter, address);
    }

    @Override
    public void onClick(View v) {
        // The address is the one captured when the listener was set, not read again from the list.
        adapter.onDeleteClick(address, v);
    }
}
