/*
 * Defers HixgoWebViewActivity.showCommentButton as a Runnable. Nothing happens until run is
 * called, and each run repeats the call on the same activity.
 */
package com.teldetra.hixgo.activities;

/**
 * Calls showCommentButton when run. Instances are built only through create.
 */
final class WebViewShowCommentRunnable implements Runnable {

    private final HixgoWebViewActivity activity;

    private WebViewShowCommentRunnable(HixgoWebViewActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(HixgoWebViewActivity activity) {
        return new WebViewShowCommentRunnable(activity);
    }

    @Override
    public void run() {
        activity.showCommentButton();
    }
}
