/*
 * Listener for an address row's default checkbox. It keeps the address it was built for and passes
 * that address, the checkbox and the new checked state to the address list adapter's
 * onDefaultChanged.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.CompoundButton;

import com.teldetra.hixgo.models.AddressList.AddressListData;

final class DefaultCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final AddressListAdapter adapter;
    private final AddressListData address;

    private DefaultCheckListener(AddressListAdapter adapter, AddressListData address) {
        this.adapter = adapter;
        this.address = address;
    }

    public static CompoundButton.OnCheckedChangeListener create(AddressListAdapter adapter, AddressListData address) {
        return new DefaultCheckListener(adapter, address);
    }


    /**
     * Android calls this for programmatic setChecked changes as well as for user taps.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        adapter.onDefaultChanged(address, buttonView, isChecked);
    }
}
