/*
 * Tests each way to log in from the Me tab: account and password with the seed user, the three
 * third-party icons on the login screen and on the register screen, and a wrong password.
 * Successful logins end with meNameAfter, which hands the login result to the main screen and
 * waits for the user name. A failure is shown by the login screen staying open and the session
 * staying logged out.
 */
package com.teldetra.hixgo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.LoginActivity;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.app.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J37-J40: log in from the Me tab with account and password, WeChat, QQ or Weibo. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountScreens {

    @Test
    public void logInWithAccountAndPassword() {
        MainActivity main = startMain();
        Activity login = openFromMe(main, R.id.login);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.login_account, SEED_PHONE);
        type(login, R.id.login_password, SEED_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        // meNameAfter already waits for this exact name, so its return value is not asserted here.
        meNameAfter(main, login, "小海");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void weChatLogin() {
        MainActivity main = startMain();
        Activity login = openFromMe(main, R.id.login);
        login.findViewById(R.id.wechat_login).performClick();
        // The WeChat icon starts another activity some time after the tap, so the test waits until
        // one has been started before following it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login); // WeChat answers through the app's WXEntryActivity
        assertEquals("微信小海", meNameAfter(main, login, "微信小海"));
    }

    @Test
    public void qqLogin() {
        MainActivity main = startMain();
        Activity login = openFromMe(main, R.id.login);
        login.findViewById(R.id.qq_login).performClick();
        // The QQ icon starts no further activity, so the result goes straight to the main screen.
        assertEquals("QQ用户", meNameAfter(main, login, "QQ用户"));
    }

    @Test
    public void weiboLogin() {
        MainActivity main = startMain();
        Activity login = openFromMe(main, R.id.login);
        login.findViewById(R.id.weibo_login).performClick();
        assertEquals("微博用户", meNameAfter(main, login, "微博用户"));
    }

    /** The register screen's own WeChat, QQ and Weibo icons (their own listener classes) log in too. */
    @Test
    public void registerScreenIconsLogInWithWeChatQqAndWeibo() {
        MainActivity main = startMain();
        for (int icon : new int[]{R.id.wechat_login, R.id.qq_login, R.id.weibo_login}) {
            // The toast is reset each round so that a success toast from an earlier icon cannot
            // pass this round's check.
            ShadowToast.reset();
            // Each round opens a fresh register screen from the same main screen.
            Activity register = openFromMe(main, R.id.register);
            register.findViewById(icon).performClick();
            // Only WeChat goes through a started activity, which must be followed before the
            // register screen can finish.
            if (icon == R.id.wechat_login) {
                waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
                follow(register);
            }
            waitUntil(register::isFinishing);
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void wrongPasswordKeepsTheLoginScreenOpen() {
        Activity login = openFromMe(startMain(), R.id.login);
        type(login, R.id.login_account, SEED_PHONE);
        type(login, R.id.login_password, "000000");
        login.findViewById(R.id.login_button).performClick();
        // The error toast comes after the server's reply, so the test waits for its exact text.
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The screen staying open lets the user try again on it.
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }
}
