/*
 * Last step of Weibo login. onNext and handleResult cast to BaseMessageEntity and call onSuccess.
 * onSuccess runs the base handling and, on an OK code, logs the session in, toasts the message,
 * sets result 100 and finishes parent.parent.activity.
 */
package com.teldetra.hixgo.activities;

import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;

class RegisterWeiboBindSubscriber extends ResultSubscriber {

    final RegisterWeiboUserInfoListener parent;

    RegisterWeiboBindSubscriber(RegisterWeiboUserInfoListener parent, ProgressListener listener) {
        super(listener);
        this.parent = parent;
    }

    @Override
    public void handleResult(BaseEntity entity) {
        onSuccess((BaseMessageEntity) entity);
    }

    public void onSuccess(BaseMessageEntity entity) {
        super.handleResult(entity);
        if (entity.isOKCode()) {

            UserSession.getInstance().login();

            Toast.makeText(parent.parent.activity, entity.msg + "", Toast.LENGTH_SHORT).show();
            // The result is set before finish so the caller receives 100; any failed code sets no
            // result and leaves the activity open.
            parent.parent.activity.setResult(100);
            parent.parent.activity.finish(); // 登录成功
        }
    }

    @Override
    public void onNext(Object o) {
        onSuccess((BaseMessageEntity) o);
    }

}
