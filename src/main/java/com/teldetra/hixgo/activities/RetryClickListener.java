/*
 * Forwards clicks on the error panel's retry button to TitleBarActivity.onRetryButtonClicked,
 * which calls the onRetry hook; instances come only from create.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final TitleBarActivity activity;
    
    private RetryClickListener(TitleBarActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TitleBarActivity activity) {
        return new RetryClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onRetryButtonClicked(v);
    }
}
