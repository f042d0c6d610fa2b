/*
 * Handles a login reply for RegisterActivity. When the code is OK, it marks the shared UserSession
 * as logged in and toasts the server's msg. Other codes get nothing beyond the base class's
 * handleResult, which onSuccess always calls first.
 */
package com.teldetra.hixgo.activities;

import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.Login;

class LoginSubscriber extends ResultSubscriber {

    final RegisterActivity activity;

    LoginSubscriber(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(BaseEntity entity) {
        onSuccess((Login) entity);
    }

    public void onSuccess(Login login) {
        super.handleResult(login);
        if (login.isOKCode()) {
            UserSession.getInstance().login();
            Toast.makeText(activity, login.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(Object o) {
        onSuccess((Login) o);
    }

}
