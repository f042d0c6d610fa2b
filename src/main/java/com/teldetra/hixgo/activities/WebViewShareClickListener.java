/*
 * Binds a share button to HixgoWebViewActivity. Each click passes its view to the activity, which
 * does the work. The listener only stores the activity given to create.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Forwards clicks to onShareButtonClick. Instances are built only through create.
 */
final class WebViewShareClickListener implements View.OnClickListener {

    private final HixgoWebViewActivity activity;

    private WebViewShareClickListener(HixgoWebViewActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HixgoWebViewActivity activity) {
        return new WebViewShareClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onShareButtonClick(v);
    }
}
