/*
 * Binds a collect button to HixgoWebViewActivity. Each click passes its view to the activity,
 * which does the work. The listener only stores the activity given to create.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Forwards clicks to onCollectButtonClick. Instances are built only through create.
 */
final class WebViewCollectClickListener implements View.OnClickListener {

    private final HixgoWebViewActivity activity;

    private WebViewCollectClickListener(HixgoWebViewActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HixgoWebViewActivity activity) {
        return new WebViewCollectClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onCollectButtonClick(v);
    }
}
