/*
 * Handles the reply to saving profile details in PersonalinforActivity. Both entry points cast the
 * reply to BaseMessageEntity and reach handleMessage, which runs the base handling and then either
 * closes the screen with result 100 or shows a toast.
 */
package com.teldetra.hixgo.activities;

import android.widget.Toast;

import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;
import com.teldetra.hixgo.api.ResultSubscriber;

class PersonalinfoSaveCallback extends ResultSubscriber {
    final PersonalinforActivity activity;

    PersonalinfoSaveCallback(PersonalinforActivity activity, ProgressListener progressListener) {
        super(progressListener);
        this.activity = activity;
    }

    @Override
    public void handleResult(BaseEntity baseEntity) {
        handleMessage((BaseMessageEntity) baseEntity);
    }

    @Override
    public void onNext(Object baseMessageEntity) {
        handleMessage((BaseMessageEntity) baseMessageEntity);
    }

    public void handleMessage(BaseMessageEntity baseMessageEntity) {
        super.handleResult(baseMessageEntity);

        if (baseMessageEntity.isOKCode()) {
            activity.setResult(100);
            activity.finish();
            // The toast shows the server's msg and is raised after finish, using the finishing
            // activity as its context.
            Toast.makeText(activity, baseMessageEntity.msg, Toast.LENGTH_SHORT).show();
        } else {
            // Every non-OK code shows the same fixed text, whatever msg the server sent.
            Toast.makeText(activity, "用户未登录", Toast.LENGTH_SHORT).show();
        }
    }
}
