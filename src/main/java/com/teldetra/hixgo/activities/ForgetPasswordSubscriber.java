/*
 * Handles the reply to a forgotten-password request: after the base handling, an OK reply shows
 * the server's msg in a short toast and closes the ForgetPassword screen, while any other reply
 * leaves the screen open.
 */
package com.teldetra.hixgo.activities;

import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;

class ForgetPasswordSubscriber extends ResultSubscriber {
    final ForgetPassword activity;

    ForgetPasswordSubscriber(ForgetPassword forgetpassword) {
        activity = forgetpassword;
    }

    @Override
    public void handleResult(BaseEntity model) {
        super.handleResult(model);
        if (model.isOKCode()) {
            Toast.makeText(activity, (new StringBuilder()).append("").append(model.msg).toString(), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
