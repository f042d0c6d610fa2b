package com.teldetra.hixgo.fragments;

import android.view.View;

/**
 * Forwards every click on the region field, with the clicked view, to
 * AddressEditFragment.onRetryClick, which opens the area picker. Instances are built only through
 * create.
 */
final class AddressEditClickListener implements View.OnClickListener {

    private final AddressEditFragment fragment;

    private AddressEditClickListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AddressEditFragment fragment) {
        return new AddressEditClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onRetryClick(view);
    }
}
