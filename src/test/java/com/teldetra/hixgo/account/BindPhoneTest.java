/*
 * Tests phone binding on an account that was logged in through a third-party icon. settingsOf logs
 * in and opens the settings screen. The bind screen is then filled with a number, the server's SMS
 * code and a password. The first test checks that the binding reaches the settings and that the
 * new number and password log in. The second test checks that a number outside the binding rules
 * is refused with a toast.
 */
package com.teldetra.hixgo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.BindingPhone;
import com.teldetra.hixgo.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J42: bind a phone number to an account without one (a third-party login). */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest extends AccountScreens {

    /** Logs in with the given third-party icon on the login screen and opens the settings. */
    private static Activity settingsOf(MainActivity main, int icon) {
        Activity login = openFromMe(main, R.id.login);
        // The third-party icon logs in with no further input; the login screen finishing marks the
        // login as complete.
        login.findViewById(icon).performClick();
        waitUntil(login::isFinishing);
        // Settings are opened from the Me tab only after the login screen has closed.
        return openFromMe(main, R.id.button_settings);
    }

    @Test
    public void bindAPhoneNumberToAQqAccountInTheSettings() {
        Activity settings = settingsOf(startMain(), R.id.qq_login);
        settings.findViewById(R.id.phone_bind).performClick();
        Activity bind = follow(settings);
        assertTrue(bind instanceof BindingPhone);
        type(bind, R.id.phone_input, "13911110005");
        typeSmsCode(bind, R.id.send_code, R.id.code_input, "13911110005");
        type(bind, R.id.password_input, "654321");
        bind.findViewById(R.id.register_button).performClick();
        // The bind screen finishing shows that the binding went through; the toast text is checked
        // afterwards.
        waitUntil(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The bind screen's result code is handed to the settings by hand so that they show the
        // bound number.
        shadowOf(settings).receiveResult(new Intent(settings, BindingPhone.class), shadowOf(bind).getResultCode(), null);
        TextView phone = settings.findViewById(R.id.phone_text);
        // The settings update after the result arrives, so the test waits for the bound text.
        waitUntil(() -> phone.getText().toString().equals("已绑定13911110005"));
        logIn("13911110005", "654321"); // the number and password now log in to that account
    }

    /** Binding takes only 13x, 15x other than 154, 180 and 185-189: 147 (good for register) is refused. */
    @Test
    public void malformedNumberIsRefusedForBinding() {
        Activity settings = settingsOf(startMain(), R.id.weibo_login); // an account the other test leaves unbound
        settings.findViewById(R.id.phone_bind).performClick();
        Activity bind = follow(settings);
        type(bind, R.id.phone_input, "14711110006");
        // With a refused prefix the code button stays unclickable, so no SMS code can be
        // requested.
        assertFalse(bind.findViewById(R.id.send_code).isClickable());
        // Any code will do here, because the number check comes first and refuses the tap.
        type(bind, R.id.code_input, "000000");
        type(bind, R.id.password_input, "654321");
        bind.findViewById(R.id.register_button).performClick();
        // The refusal toast is checked right after the tap, without waiting, so it is raised on
        // the spot.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
    }
}
