package com.teldetra.hixgo.activities;

import java.util.TimerTask;

/**
 * The Timer runs this task off the main thread, so each tick is posted with runOnUiThread before
 * any view is touched.
 */
class OrderCountdownTask extends TimerTask {
    final OrderDetailActivity activity;

    OrderCountdownTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    // One tick per second; reloads the order once the time has run out.
    final void updateCountdown() {
        if (activity.expireTime <= 0) {
            cancel();
            activity.loadOrder();
        } else {
            activity.countdownText.setText(activity.formatCountdown(activity.expireTime));
            // Example: expireTime 3000 shows 3000, 2000 and 1000 on three ticks. The fourth tick
            // cancels this task, not the timer that a reload schedules on, and reloads.
            activity.expireTime = activity.expireTime - 1000;
        }
    }

    @Override
    public void run() {
        activity.runOnUiThread(OrderCountdownRunnable.create(this));
    }
}
