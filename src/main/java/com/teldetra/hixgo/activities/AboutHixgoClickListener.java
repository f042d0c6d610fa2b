/*
 * Forwards every click on the views it is attached to straight to AboutHixgo.onViewClicked, so the
 * activity decides per view what happens.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class AboutHixgoClickListener implements View.OnClickListener {

    private final AboutHixgo activity;

    private AboutHixgoClickListener(AboutHixgo activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AboutHixgo activity) {
        return new AboutHixgoClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onViewClicked(v);
    }
}
