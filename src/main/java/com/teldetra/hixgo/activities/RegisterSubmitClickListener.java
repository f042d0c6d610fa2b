/*
 * Holds one RegisterActivity and sends each click to onRegisterClick; create is the only builder,
 * since the constructor is private.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class RegisterSubmitClickListener implements View.OnClickListener {
    private final RegisterActivity activity;

    private RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRegisterClick(view);
    }

    public static View.OnClickListener create(RegisterActivity activity) {
        return new RegisterSubmitClickListener(activity);
    }
}
