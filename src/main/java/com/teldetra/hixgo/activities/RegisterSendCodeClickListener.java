/*
 * Holds one RegisterActivity and sends each click to onSendCodeClick; the private constructor
 * makes create the only builder.
 */
package com.teldetra.hixgo.activities;

import android.view.View;

final class RegisterSendCodeClickListener implements View.OnClickListener {
    private final RegisterActivity activity;

    private RegisterSendCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSendCodeClick(view);
    }

    public static View.OnClickListener create(RegisterActivity activity) {
        return new RegisterSendCodeClickListener(activity);
    }
}
