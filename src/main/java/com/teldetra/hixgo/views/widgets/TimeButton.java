/*
 * A Button that requests a code through the shared ApiClient service and, on success through
 * SendCodeSubscriber, runs a 60-second CountDownTimer on itself. startCountdown saves the current
 * text and disables the button, then rewrites the text every second. When the timer finishes, it
 * restores the saved text and the enabled state.
 */
package com.teldetra.hixgo.views.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.teldetra.hixgo.api.ApiClient;

/**
 * The send-code button of the register, reset-password and bind-phone screens. Once the server has
 * sent the SMS code it counts 60 seconds down on itself, disabled, then shows its own text again.
 */
public class TimeButton extends Button {

    /**
     * Saved when the countdown starts and put back by onFinish.
     */
    private CharSequence idleText;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Asks the server to send an SMS code to phone. type: 1 register, 2 reset password, 3 bind
     * phone. The server's answer is toasted on context.
     */
    public void sendCode(String phone, Context context, int type) {
        ApiClient.getInstance().getService().sendCode(phone, type)
                .subscribe(new SendCodeSubscriber(this, context));
    }

    void startCountdown() {
        idleText = getText();
        setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,999 ms left shows as 59.
                setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                setText(idleText);
                setEnabled(true);
            }
        }.start();
    }
}
