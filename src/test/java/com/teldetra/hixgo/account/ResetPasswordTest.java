/*
 * Resets the seed account's password through the login screen's forgotten-password link, using a
 * server-sent SMS code, then logs in with the new password. The login screen stays open underneath
 * the reset screen, so the same login screen takes the new credentials afterwards.
 */
package com.teldetra.hixgo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.ForgetPassword;
import com.teldetra.hixgo.app.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J41: reset a forgotten password (changes the seed account's password: a class of its own). */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends AccountScreens {

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() {
        Activity login = openFromMe(startMain(), R.id.login);
        login.findViewById(R.id.forget_password).performClick();
        Activity forget = follow(login);
        assertTrue(forget instanceof ForgetPassword);
        type(forget, R.id.et_phone_number, SEED_PHONE);
        typeSmsCode(forget, R.id.btn_verification_code, R.id.et_verification_code, SEED_PHONE);
        type(forget, R.id.et_password, "888888");
        forget.findViewById(R.id.btn_submit).performClick();
        // The reset screen finishing shows that the new password was accepted; the toast is
        // checked after that.
        waitUntil(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_account, SEED_PHONE);
        type(login, R.id.login_password, "888888");
        login.findViewById(R.id.login_button).performClick();
        // The login screen finishing and the logged-in session show that the new password works.
        waitUntil(login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }
}
