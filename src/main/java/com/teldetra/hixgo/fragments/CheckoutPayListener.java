/*
 * Holds the one CheckoutFragment it was built for; create is the only way to obtain one, since the
 * constructor is private.
 */
package com.teldetra.hixgo.fragments;

import android.view.View;

/**
 * The submit button handler. It forwards to CheckoutFragment.onSubmitClick, which calls
 * submitOrder.
 */
final class CheckoutPayListener implements View.OnClickListener {

    private final CheckoutFragment fragment;

    private CheckoutPayListener(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CheckoutFragment fragment) {
        return new CheckoutPayListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onSubmitClick(view);
    }
}
