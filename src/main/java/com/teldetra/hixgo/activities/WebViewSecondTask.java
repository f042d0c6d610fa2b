package com.teldetra.hixgo.activities;

/**
 * Runnable that calls showCollectButton on the activity when run.
 */
final class WebViewSecondTask implements Runnable {
    private final HixgoWebViewActivity activity;
    
    private WebViewSecondTask(HixgoWebViewActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(HixgoWebViewActivity activity) {
        return new WebViewSecondTask(activity);
    }

    @Override
    public void run() {
        activity.showCollectButton();
    }
}
