/*
 * Adapts View.OnClickListener onto SettleCartFragment, holding only that fragment.
 */
package com.teldetra.hixgo.fragments;

import android.view.View;

/**
 * Sends settle button clicks to SettleCartFragment.onSubmitClick.
 */
final class SettleSubmitClickListener implements View.OnClickListener {
    /**
     * Must be non-null when a click arrives, since onClick calls it without a check.
     */
    private final SettleCartFragment fragment;

    private SettleSubmitClickListener(SettleCartFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SettleCartFragment fragment) {
        return new SettleSubmitClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onSubmitClick(v);
    }
}
