/*
 * Adapts View.OnClickListener onto a method of AddressEditFragment; the fragment is the listener's
 * only state.
 */
package com.teldetra.hixgo.fragments;

import android.view.View;

/**
 * Forwards every click on the region field, with the clicked view, to
 * AddressEditFragment.onRegionClick, which opens the area picker. Instances are built only through
 * create.
 */
final class AddressRegionClickListener implements View.OnClickListener {

    /**
     * Fixed at creation and never null-checked, so it must be non-null before any click arrives;
     * the listener keeps this fragment reachable for as long as a view holds it.
     */
    private final AddressEditFragment fragment;

    private AddressRegionClickListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AddressEditFragment fragment) {
        return new AddressRegionClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onRegionClick(view);
    }
}
