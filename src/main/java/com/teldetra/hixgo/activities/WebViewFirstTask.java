package com.teldetra.hixgo.activities;

/**
 * Runnable that calls showShareButton on the activity when run.
 */
final class WebViewFirstTask implements Runnable {
    private final HixgoWebViewActivity activity;
    
    private WebViewFirstTask(HixgoWebViewActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(HixgoWebViewActivity activity) {
        return new WebViewFirstTask(activity);
    }

    @Override
    public void run() {
        activity.showShareButton();
    }
}
