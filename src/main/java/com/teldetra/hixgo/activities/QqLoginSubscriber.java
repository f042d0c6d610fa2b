/*
 * Result subscriber for the QQ login request. onNext and handleResult both cast the value to
 * BaseMessageEntity and go through handleMessage. handleMessage first runs the base
 * ResultSubscriber handling, then on a success code logs the session in, shows the server message
 * as a centred short toast and finishes the activity reached through parent.parent. Any other code
 * leaves the activity open, with nothing done beyond the base handling.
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
 * Finishes the QQ login. It reaches LoginActivity through the two listener parents.
 */
class QqLoginSubscriber extends ResultSubscriber {
    final QqUserInfoListener parent;

    QqLoginSubscriber(QqUserInfoListener parent, ProgressListener listener) {
        super(listener);
        this.parent = parent;
    }

    @Override
    public void onNext(Object o) {
        // A value that is not a BaseMessageEntity throws ClassCastException before any handling
        // runs.
        handleMessage((BaseMessageEntity) o);
    }

    @Override
    public void handleResult(BaseEntity obj) {
        handleMessage((BaseMessageEntity) obj);
    }

    /**
     * Only a success code marks the session logged in and closes the activity. Unlike the Weibo
     * path, it sets no result code.
     */
    public void handleMessage(BaseMessageEntity obj) {
        // The base handling runs for every result, successful or not, before the success check
        // below.
        super.handleResult(obj);
        if (obj.isOKCode()) {
            UserSession.getInstance().login();
            // Appending "" turns a null msg into the text "null" instead of throwing.
            Toast toast = Toast.makeText(parent.parent.activity, obj.msg + "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            parent.parent.activity.finish();
        }
    }
}
