/*
 * Receives the send-code result for one TimeButton. The base ResultSubscriber handling always runs
 * first; the toast and the countdown follow only when isOKCode is true.
 */
package com.teldetra.hixgo.views.widgets;

import android.content.Context;
import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;

/**
 * The answer to a send-code request: on success the message is shown and the button counts down;
 * otherwise the base handling shows the message and the button stays usable.
 */
class SendCodeSubscriber extends ResultSubscriber {
    final TimeButton button;
    final Context context;

    SendCodeSubscriber(TimeButton button, Context context) {
        this.button = button;
        this.context = context;
    }

    @Override
    public void handleResult(BaseEntity entity) {
        super.handleResult(entity);
        if (entity.isOKCode()) {
            // Concatenating an empty string turns a null msg into the text null instead of
            // throwing.
            Toast.makeText(context, entity.msg + "", Toast.LENGTH_SHORT).show();
            button.startCountdown();
        }
    }
}
