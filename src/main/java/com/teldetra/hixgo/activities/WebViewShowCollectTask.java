/*
 * Defers HixgoWebViewActivity.showCollectButton as a Runnable. Nothing happens until run is
 * called, and each run repeats the call on the same activity.
 */
package com.teldetra.hixgo.activities;

/**
 * Runnable that calls showCollectButton on the activity when run.
 */
final class WebViewShowCollectTask implements Runnable {
    private final HixgoWebViewActivity activity;
    
    private WebViewShowCollectTask(HixgoWebViewActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(HixgoWebViewActivity activity) {
        return new WebViewShowCollectTask(activity);
    }

    @Override
    public void run() {
        activity.showCollectButton();
    }
}
