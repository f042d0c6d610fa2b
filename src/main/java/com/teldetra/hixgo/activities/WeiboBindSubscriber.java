/*
 * Handles the server reply to a Weibo-based login, reaching LoginActivity through
 * parent.parent.activity. On success the session is marked logged in, the server message is
 * toasted, result code 100 is set and the activity finishes. A failed reply gets only the base
 * handling.
 */
package com.teldetra.hixgo.activities;

import android.view.Gravity;
import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;

class WeiboBindSubscriber extends ResultSubscriber {
    final WeiboUserInfoListener parent;

    /**
     * WeiboUserInfoListener passes the LoginActivity itself as this ProgressListener.
     */
    WeiboBindSubscriber(WeiboUserInfoListener parent, ProgressListener progressListener) {
        super(progressListener);
        this.parent = parent;
    }

    @Override
    public void onNext(Object o) {
        handleMessage((BaseMessageEntity) o);
    }

    @Override
    public void handleResult(BaseEntity obj) {
        handleMessage((BaseMessageEntity) obj);
    }

    public void handleMessage(BaseMessageEntity obj) {
        super.handleResult(obj);
        if (obj.isOKCode()) {
            UserSession.getInstance().login();
            Toast toast = Toast.makeText(parent.parent.activity, obj.msg + "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            // The result code is set before finish so that it goes back with the closing activity.
            parent.parent.activity.setResult(100);
            parent.parent.activity.finish();
        }
    }

}
