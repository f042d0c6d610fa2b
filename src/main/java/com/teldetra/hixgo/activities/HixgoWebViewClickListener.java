package com.teldetra.hixgo.activities;

import android.view.View;

/**
 * Forwards clicks to onViewClickListener. Instances are built only through create.
 */
final class HixgoWebViewClickListener implements View.OnClickListener {

    private final HixgoWebViewActivity activity;

    private HixgoWebViewClickListener(HixgoWebViewActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HixgoWebViewActivity activity) {
        return new HixgoWebViewClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onViewClickListener(v);
    }
}
