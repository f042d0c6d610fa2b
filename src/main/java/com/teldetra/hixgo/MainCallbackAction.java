package com.teldetra.hixgo;

import com.teldetra.hixgo.activities.MainActivity;

/**
 * A stateless shared action that passes each item to MainActivity.
 */
final class MainCallbackAction implements rx.functions.Action1 {
    private static final MainCallbackAction INSTANCE = new MainCallbackAction();

    private MainCallbackAction() {

    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Items that are not Strings throw ClassCastException here.
        MainActivity.handleMessage((String) o);
    }
}
