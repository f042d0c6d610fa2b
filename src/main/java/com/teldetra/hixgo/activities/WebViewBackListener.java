/*
 * Forwards a back-button click, together with the clicked view, to
 * HixgoWebViewActivity.onWebViewBackClicked; instances are built only through create.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class WebViewBackListener implements View.OnClickListener {
    private final HixgoWebViewActivity activity;
    
    private WebViewBackListener(HixgoWebViewActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HixgoWebViewActivity activity) {
        return new WebViewBackListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onWebViewBackClicked(v);
    }
}
