/*
 * start sets an end time on the elapsedRealtime clock and runs tick at once. tick redraws the
 * remaining time and reposts itself every second; once time has run out it shows zero, notifies
 * the listener and stops. A new start, or detaching the view, removes any pending tick.
 */
package com.teldetra.hixgo.views.widgets.countdown;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as days and hh:mm:ss, ticking each second, and tells its listener at zero.
 */
public class CountdownView extends TextView {

    private long endTime;
    private CountdownEndListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Measured on elapsedRealtime, so changes to the wall clock do not move the end time.
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                show(0);
                if (listener != null) {
                    listener.onCountdownEnd(CountdownView.this);
                }
                return;
            }
            show(left);
            postDelayed(this, 1000);
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millis) {
        // Cancels any earlier countdown, so two ticks never run side by side.
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millis;
        tick.run();
    }

    public void setOnCountdownEndListener(CountdownEndListener listener) {
        this.listener = listener;
    }

    private void show(long millis) {
        long seconds = millis / 1000;
        long days = seconds / 86400;
        // Hours wrap at 24 because full days are shown separately: 90,061,000 ms gives 1天
        // 01:01:01.
        String time = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        setText(days > 0 ? days + "天 " + time : time);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
