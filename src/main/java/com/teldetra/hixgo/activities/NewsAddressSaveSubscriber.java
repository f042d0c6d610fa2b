/*
 * Handles the reply to saving an address. On success it shows a toast that depends on whether the
 * screen was editing or adding, posts a ResultHolder with code 10003 on the default EventBus, and
 * closes the screen.
 */
package com.teldetra.hixgo.activities;

import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.BaseEntity;

import de.greenrobot.event.EventBus;

class NewsAddressSaveSubscriber extends ResultSubscriber {

    final NewsAddress activity;

    NewsAddressSaveSubscriber(NewsAddress address) {
        activity = address;
    }

    @Override
    public void handleResult(BaseEntity obj) {
        super.handleResult(obj);
        // Non-OK replies leave the screen open with only the base handling.
        if (obj.isOKCode()) {
            Toast.makeText(activity, (activity.isModify ? "修改成功" : "添加成功"), Toast.LENGTH_SHORT).show();
            // The event is sent before finish, so subscribers on the bus receive it whether or not
            // this screen is still shown.
            EventBus.getDefault().post(new ResultHolder(10003));
            activity.finish();
        }
    }
}
