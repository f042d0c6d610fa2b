package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Forwards clicks to onCommentButtonClick. Instances are built only through create.
 */
final class HixgoWebViewViewClickListener implements View.OnClickListener {

    private final HixgoWebViewActivity activity;

    private HixgoWebViewViewClickListener(HixgoWebViewActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HixgoWebViewActivity activity) {
        return new HixgoWebViewViewClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onCommentButtonClick(v);
    }
}
