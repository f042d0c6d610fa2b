/*
 * Tests the register screen. It covers a full registration from the login screen that logs the
 * user in and closes both screens. It covers the SMS code button, which is clickable only for a
 * valid number and then counts down. It also covers a wrong code that registers nothing and a
 * malformed number that is refused on the spot. Sent codes are read back from ShopServer.smsCode
 * for the phone they went to.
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
import com.teldetra.hixgo.activities.RegisterActivity;
import com.teldetra.hixgo.app.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** J35, J36: register with phone, SMS code and password; the code button. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountScreens {

    /** From the login screen: the registration logs in and closes the login screen too. */
    @Test
    public void registerWithPhoneSmsCodeAndPasswordLogsIn() {
        Activity login = openFromMe(startMain(), R.id.login);
        login.findViewById(R.id.to_register).performClick();
        Activity register = follow(login);
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.phone_input, "13911110001");
        typeSmsCode(register, R.id.btn, R.id.code_input, "13911110001");
        type(register, R.id.password_input, "654321");
        // On this screen the view register_send_code submits the form; the code itself was already
        // requested through R.id.btn.
        register.findViewById(R.id.register_send_code).performClick();
        // Registration ends with the session logged in; the screen finishing is checked after
        // that.
        waitUntil(() -> UserSession.getInstance().isLoggedIn());
        assertTrue(register.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Handing the register screen's result code to the login screen makes the login screen
        // finish as well.
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), shadowOf(register).getResultCode(), null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsCodeButtonSendsOnlyForAValidNumberThenCountsDown() {
        Activity register = openFromMe(startMain(), R.id.register);
        TextView button = register.findViewById(R.id.btn);
        // Ten digits, one short of a full number, so the button stays unclickable.
        type(register, R.id.phone_input, "1391111000");
        assertFalse(button.isClickable());
        // The full eleven-digit number makes the button clickable.
        type(register, R.id.phone_input, "13911110002");
        assertTrue(button.isClickable());
        button.performClick();
        // The button is disabled once the send has gone through and the countdown starts.
        waitUntil(() -> !button.isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(button.getText().toString().endsWith("秒后重新获取"));
        // The code the server stored for the number is six digits.
        assertTrue(ShopServer.smsCode("13911110002").matches("\\d{6}"));
    }

    @Test
    public void wrongSmsCodeRegistersNothing() {
        Activity register = openFromMe(startMain(), R.id.register);
        type(register, R.id.phone_input, "13911110003");
        typeSmsCode(register, R.id.btn, R.id.code_input, "13911110003");
        String sent = ShopServer.smsCode("13911110003");
        // Picks a six-digit code that surely differs from the one sent: 111111 if the sent code
        // happens to be 000000, otherwise 000000. The wrong-code path is therefore taken every
        // time.
        type(register, R.id.code_input, sent.equals("000000") ? "111111" : "000000");
        type(register, R.id.password_input, "654321");
        register.findViewById(R.id.register_send_code).performClick();
        // The error toast follows the server's refusal, so it is waited for.
        waitUntil(() -> "你的输入有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void malformedPhoneNumberIsRefusedOnTheSpot() {
        Activity register = openFromMe(startMain(), R.id.register);
        // The number's prefix is refused, and the toast is checked right after the tap without
        // waiting.
        type(register, R.id.phone_input, "12911110004");
        type(register, R.id.code_input, "000000");
        type(register, R.id.password_input, "654321");
        register.findViewById(R.id.register_send_code).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
    }
}
