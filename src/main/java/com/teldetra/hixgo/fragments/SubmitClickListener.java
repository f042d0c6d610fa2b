package com.teldetra.hixgo.fragments;

import android.view.View;

/**
 * Forwards submit button clicks to PassportFragment.onRetryClick.
 */
final class SubmitClickListener implements View.OnClickListener {
    private final PassportFragment fragment;

    private SubmitClickListener(PassportFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PassportFragment fragment) {
        return new SubmitClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onRetryClick(v);
    }
}
