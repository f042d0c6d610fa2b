package com.teldetra.hixgo.activities;

import android.view.View;

final class RegisterActionClickListener implements View.OnClickListener {
    private final RegisterActivity activity;

    private RegisterActionClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked(view);
    }

    public static View.OnClickListener create(RegisterActivity activity) {
        return new RegisterActionClickListener(activity);
    }
}
