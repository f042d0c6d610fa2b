package com.teldetra.hixgo.fragments;

import android.view.View;

/**
 * Sends settle button clicks to SettleCartFragment.onRetryClick.
 */
final class OnSubmitClickListener implements View.OnClickListener {
    private final SettleCartFragment fragment;

    private OnSubmitClickListener(SettleCartFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SettleCartFragment fragment) {
        return new OnSubmitClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onRetryClick(v);
    }
}
