/*
 * Defers HixgoWebViewActivity.showShareButton as a Runnable. Nothing happens until run is called,
 * and each run repeats the call.
 */
package com.teldetra.hixgo.activities;

/**
 * Runnable that calls showShareButton on the activity when run.
 */
final class WebViewShowShareTask implements Runnable {
    private final HixgoWebViewActivity activity;
    
    private WebViewShowShareTask(HixgoWebViewActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(HixgoWebViewActivity activity) {
        return new WebViewShowShareTask(activity);
    }

    @Override
    public void run() {
        activity.showShareButton();
    }
}
