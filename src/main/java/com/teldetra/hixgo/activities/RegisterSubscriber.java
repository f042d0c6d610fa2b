/*
 * Handles a registration reply for RegisterActivity. On an OK code it toasts the server's msg,
 * starts a phone login with the phone and password the activity holds, sets result code 100 and
 * finishes. Any other code shows a generic input-error toast and leaves the screen open.
 */
package com.teldetra.hixgo.activities;

import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;

class RegisterSubscriber extends ResultSubscriber {

    final RegisterActivity activity;

    RegisterSubscriber(RegisterActivity activity, ProgressListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void handleResult(BaseEntity entity) {
        onSuccess((BaseMessageEntity) entity);
    }

    public void onSuccess(BaseMessageEntity entity) {
        super.handleResult(entity);
        if (entity.isOKCode()) {
            // 注册成功直接登录
            Toast.makeText(activity, entity.msg, Toast.LENGTH_LONG).show();
            activity.loginWithPhone(activity.phone, activity.password);
            // The activity that started this screen receives 100 as its result code.
            activity.setResult(100);
            activity.finish(); // 注册成功
        } else {
            Toast.makeText(activity, "你的输入有误", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNext(Object o) {
        onSuccess((BaseMessageEntity) o);
    }

}
