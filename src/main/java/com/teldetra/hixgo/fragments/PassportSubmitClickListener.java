/*
 * Adapts View.OnClickListener onto PassportFragment, holding only that fragment.
 */
package com.teldetra.hixgo.fragments;

import android.view.View;

/**
 * Forwards submit button clicks to PassportFragment.onSubmitClick.
 */
final class PassportSubmitClickListener implements View.OnClickListener {
    /**
     * Must be non-null when a click arrives, since onClick calls it without a check.
     */
    private final PassportFragment fragment;

    private PassportSubmitClickListener(PassportFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PassportFragment fragment) {
        return new PassportSubmitClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onSubmitClick(v);
    }
}
