package com.teldetra.hixgo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.BindingPhone;
import com.teldetra.hixgo.activities.ForgetPassword;
import com.teldetra.hixgo.activities.LoginActivity;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.RegisterActivity;
import com.teldetra.hixgo.app.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** J35-J42: log in, register, SMS codes, reset password, bind phone, WeChat/QQ/Weibo login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    private static final String NEW_PHONE = "13912345678";

    /** The Me tab's login entry: returns the login screen. */
    private static Activity openLogin(MainActivity main) {
        main.findViewById(R.id.main_tab_me).performClick();
        waitUntil(() -> main.findViewById(R.id.login) != null);
        main.findViewById(R.id.login).performClick();
        return follow(main);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String meName(MainActivity main) {
        return ((TextView) main.findViewById(R.id.username)).getText().toString();
    }

    @Test
    public void logInWithAccountAndPasswordFromTheMeTab() {
        MainActivity main = startMain();
        Activity login = openLogin(main);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.login_account, SEED_PHONE);
        type(login, R.id.login_password, SEED_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.getInstance().isLoggedIn());
        shadowOf(main).receiveResult(new Intent(main, LoginActivity.class), shadowOf(login).getResultCode(), null);
        waitUntil(() -> meName(main).equals("小海"));
    }

    /** J36 and J35: the code button sends a code for a valid number, then the form registers and logs in. */
    @Test
    public void registerWithPhoneSmsCodeAndPassword() {
        MainActivity main = startMain();
        main.findViewById(R.id.main_tab_me).performClick();
        waitUntil(() -> main.findViewById(R.id.register) != null);
        main.findViewById(R.id.register).performClick();
        Activity register = follow(main);
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.phone_input, NEW_PHONE);
        register.findViewById(R.id.btn).performClick();
        waitUntil(() -> ShopServer.smsCode(NEW_PHONE) != null);
        type(register, R.id.code_input, ShopServer.smsCode(NEW_PHONE));
        type(register, R.id.password_input, "654321");
        register.findViewById(R.id.register_send_code).performClick();
        try { waitUntil(register::isFinishing); } finally { System.out.println("TOAST " + ShadowToast.getTextOfLatestToast()); }
        waitUntil(() -> UserSession.getInstance().isLoggedIn());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCodeButtonWorksOnlyForAValidNumberAndCountsDown() {
        Activity login = openLogin(startMain());
        login.findViewById(R.id.to_register).performClick();
        Activity register = follow(login);
        TextView button = register.findViewById(R.id.btn);
        type(register, R.id.phone_input, "1391234567");
        assertFalse(button.isClickable());
        type(register, R.id.phone_input, NEW_PHONE);
        assertTrue(button.isClickable());
        button.performClick();
        waitUntil(() -> !button.isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(button.getText().toString().endsWith("秒后重新获取"));
        assertNotNull(ShopServer.smsCode(NEW_PHONE));
    }

    @Test
    public void resetAForgottenPasswordFromTheLoginScreen() {
        Activity login = openLogin(startMain());
        login.findViewById(R.id.forget_password).performClick();
        Activity forget = follow(login);
        assertTrue(forget instanceof ForgetPassword);
        type(forget, R.id.et_phone_number, SEED_PHONE);
        forget.findViewById(R.id.btn_verification_code).performClick();
        waitUntil(() -> ShopServer.smsCode(SEED_PHONE) != null);
        type(forget, R.id.et_verification_code, ShopServer.smsCode(SEED_PHONE));
        type(forget, R.id.et_password, "888888");
        forget.findViewById(R.id.btn_submit).performClick();
        waitUntil(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_account, SEED_PHONE);
        type(login, R.id.login_password, "888888");
        login.findViewById(R.id.login_button).performClick();
        waitUntil(login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void bindAPhoneNumberFromTheSettingsOfAQqAccount() {
        MainActivity main = startMain();
        Activity login = openLogin(main);
        login.findViewById(R.id.qq_login).performClick();
        waitUntil(login::isFinishing);
        main.findViewById(R.id.button_settings).performClick();
        Activity settings = follow(main);
        waitUntil(() -> true);
        settings.findViewById(R.id.phone_bind).performClick();
        Activity bind = follow(settings);
        assertTrue(bind instanceof BindingPhone);
        type(bind, R.id.phone_input, NEW_PHONE);
        bind.findViewById(R.id.send_code).performClick();
        waitUntil(() -> ShopServer.smsCode(NEW_PHONE) != null);
        type(bind, R.id.code_input, ShopServer.smsCode(NEW_PHONE));
        type(bind, R.id.password_input, "654321");
        bind.findViewById(R.id.register_button).performClick();
        waitUntil(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(100, shadowOf(bind).getResultCode());
        shadowOf(settings).receiveResult(new Intent(settings, BindingPhone.class), 100, null);
        waitUntil(() -> ((TextView) settings.findViewById(R.id.phone_text)).getText().toString()
                .equals("已绑定" + NEW_PHONE));
    }

    @Test
    public void weChatLogin() {
        MainActivity main = startMain();
        Activity login = openLogin(main);
        login.findViewById(R.id.wechat_login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login);
        waitUntil(login::isFinishing);
        assertEquals(100, shadowOf(login).getResultCode());
        shadowOf(main).receiveResult(new Intent(main, LoginActivity.class), 100, null);
        waitUntil(() -> meName(main).equals("微信小海"));
    }

    @Test
    public void qqLogin() {
        MainActivity main = startMain();
        Activity login = openLogin(main);
        login.findViewById(R.id.qq_login).performClick();
        waitUntil(login::isFinishing);
        shadowOf(main).receiveResult(new Intent(main, LoginActivity.class), 0, null);
        waitUntil(() -> meName(main).equals("QQ用户"));
    }

    @Test
    public void weiboLogin() {
        MainActivity main = startMain();
        Activity login = openLogin(main);
        login.findViewById(R.id.weibo_login).performClick();
        waitUntil(login::isFinishing);
        shadowOf(main).receiveResult(new Intent(main, LoginActivity.class), 100, null);
        waitUntil(() -> meName(main).equals("微博用户"));
    }

    @Test
    public void wrongPasswordKeepsTheLoginScreenOpen() {
        Activity login = openLogin(startMain());
        type(login, R.id.login_account, SEED_PHONE);
        type(login, R.id.login_password, "000000");
        login.findViewById(R.id.login_button).performClick();
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }
}
