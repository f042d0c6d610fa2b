/*
 * Sends each received item to MainActivity.handleMessage, which routes it as a link; the private
 * constructor makes INSTANCE the only object, and getInstance returns it.
 */
package com.teldetra.hixgo;

import com.teldetra.hixgo.activities.MainActivity;

import rx.functions.Action1;

/**
 * A stateless shared action that passes each item to MainActivity.
 */
final class PushMessageAction implements Action1 {
    private static final PushMessageAction INSTANCE = new PushMessageAction();

    private PushMessageAction() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Items that are not Strings throw ClassCastException here.
        MainActivity.handleMessage((String) o);
    }
}
