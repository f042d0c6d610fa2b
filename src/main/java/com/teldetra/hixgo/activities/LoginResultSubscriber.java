/*
 * Handles the reply to an account login from LoginActivity. On success the session is marked
 * logged in, the server message is shown as a centered toast and the activity closes. On failure
 * the same kind of toast appears, but the screen stays open.
 */
package com.teldetra.hixgo.activities;

import android.view.Gravity;
import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.Login;

class LoginResultSubscriber extends ResultSubscriber {
    final LoginActivity activity;

    LoginResultSubscriber(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleLogin((Login) o);
    }

    @Override
    public void handleResult(BaseEntity obj) {
        handleLogin((Login) obj);
    }

    public void handleLogin(Login obj) {
        super.handleResult(obj);
        if (obj.isOKCode()) {
            UserSession.getInstance().login();
            // Appending an empty string turns a null message into the text "null" instead of
            // throwing.
            Toast toast = Toast.makeText(activity, obj.msg + "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            activity.finish();
        } else {
            //登录失败
            Toast toast = Toast.makeText(activity, obj.msg + "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
