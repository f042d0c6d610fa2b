/*
 * Both onNext and handleResult cast the response to BaseMessageEntity and handle it once in
 * handleMessage. That method first lets the superclass process the result. On a success code it
 * then marks the session logged in, shows the server message in a short centered toast, and closes
 * the activity.
 */
package com.teldetra.hixgo.activities;

import android.view.Gravity;
import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;

/**
 * Handles a bind-login response. Only a success code logs in and closes the screen.
 */
class WeChatLoginSubscriber extends ResultSubscriber {
    final LoginActivity activity;

    WeChatLoginSubscriber(LoginActivity activity, ProgressListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // An item of any type other than BaseMessageEntity throws ClassCastException here.
        handleMessage((BaseMessageEntity) o);
    }

    @Override
    public void handleResult(BaseEntity obj) {
        handleMessage((BaseMessageEntity) obj);
    }

    public void handleMessage(BaseMessageEntity obj) {
        // The call must go through super, because this class's handleResult calls handleMessage,
        // so an unqualified call would recurse without end.
        super.handleResult(obj);
        if (obj.isOKCode()) {
            UserSession.getInstance().login();
            // Appending an empty string makes the toast text "null" when msg is null, instead of
            // passing null to makeText.
            Toast toast = Toast.makeText(activity, obj.msg + "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            // Code 100 is set before finish() so the launching activity receives it.
            activity.setResult(100);
            activity.finish();
        }
    }
}
