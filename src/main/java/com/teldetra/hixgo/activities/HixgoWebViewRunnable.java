package com.teldetra.hixgo.activities;

/**
 * Calls showCommentButton when run. Instances are built only through create.
 */
final class HixgoWebViewRunnable implements Runnable {

    private final HixgoWebViewActivity activity;

    private HixgoWebViewRunnable(HixgoWebViewActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(HixgoWebViewActivity activity) {
        return new HixgoWebViewRunnable(activity);
    }

    @Override
    public void run() {
        activity.showCommentButton();
    }
}
