/*
 * Holds one reference, the AppUpdateActivity passed to create, and no state of its own, so a
 * single instance could be set on several views and each would reach the same startDownload.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Forwards every click, with the clicked view, to AppUpdateActivity.startDownload. Only create
 * builds one.
 */
final class AppUpdateDownloadClickListener implements View.OnClickListener {
    private final AppUpdateActivity activity;

    private AppUpdateDownloadClickListener(AppUpdateActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AppUpdateActivity activity) {
        return new AppUpdateDownloadClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.startDownload(view);
    }
}
