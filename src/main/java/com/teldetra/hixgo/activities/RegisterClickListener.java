package com.teldetra.hixgo.activities;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
    private final RegisterActivity activity;

    private RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRetryClicked(view);
    }

    public static View.OnClickListener create(RegisterActivity activity) {
        return new RegisterClickListener(activity);
    }
}
