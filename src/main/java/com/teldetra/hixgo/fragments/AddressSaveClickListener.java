/*
 * Adapts View.OnClickListener onto AddressEditFragment's save method; the fragment is the
 * listener's only state.
 */
package com.teldetra.hixgo.fragments;

import android.view.View;

/**
 * Forwards a click to AddressEditFragment.saveAddress, with the fragment it was created for.
 */
final class AddressSaveClickListener implements View.OnClickListener {

    /**
     * Fixed at creation and never null-checked, so it must be non-null before a click arrives; a
     * view holding the listener keeps this fragment reachable.
     */
    private final AddressEditFragment fragment;

    private AddressSaveClickListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static View.OnClickListener create(AddressEditFragment fragment) {
        return new AddressSaveClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.saveAddress(view);
    }
}
