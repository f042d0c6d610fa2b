/*
 * Adapts an OrderCountdownTask to Runnable so that each timer tick's updateCountdown can be posted
 * through runOnUiThread.
 */
package com.teldetra.hixgo.activities;

final class OrderCountdownRunnable implements Runnable {
    private final OrderCountdownTask task;

    private OrderCountdownRunnable(OrderCountdownTask task) {
        this.task = task;
    }

    public static Runnable create(OrderCountdownTask task) {
        return new OrderCountdownRunnable(task);
    }

    @Override
    public void run() {
        task.updateCountdown();
    }
}
