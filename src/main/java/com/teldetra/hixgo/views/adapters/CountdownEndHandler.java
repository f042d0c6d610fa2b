/*
 * Countdown-end callback for product countdown views. It forwards the finished view to the collect
 * list adapter's onCountdownEnd, which refetches the whole list; bindCountdown creates a new
 * handler on each countdown start.
 */
package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.views.widgets.countdown.CountdownEndListener;
import com.teldetra.hixgo.views.widgets.countdown.CountdownView;

final class CountdownEndHandler implements CountdownEndListener {
    private final CollectListAdapter adapter;

    private CountdownEndHandler(CollectListAdapter adapter) {
        this.adapter = adapter;
    }

    public static CountdownEndListener create(CollectListAdapter adapter) {
        return new CountdownEndHandler(adapter);
    }

    @Override
    public void onCountdownEnd(CountdownView cv) {
        adapter.onCountdownEnd(cv);
    }
}
