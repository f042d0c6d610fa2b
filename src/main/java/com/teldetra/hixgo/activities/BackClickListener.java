/*
 * Forwards each click on the title bar's back button to TitleBarActivity.onBackButtonClicked,
 * which finishes the activity; instances are built only through create.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private final TitleBarActivity activity;

    private BackClickListener(TitleBarActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TitleBarActivity activity) {
        return new BackClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onBackButtonClicked(v);
    }
}
