/*
 * Drives a sign-up screen: the user types a phone number, requests a verification code, sets a
 * password and registers, or signs in through QQ, Weibo or WeChat instead. Views are looked up in
 * initViews and listeners are attached in initData. The phone field's text watcher uses
 * isValidPhone to decide whether the code button can be clicked. QQ and Weibo results are routed
 * through onActivityResult. WeChat's authorization comes back as a ResultHolder event; its code is
 * exchanged for a token, the token for user info, and handleWeChatUser then logs in with the
 * server.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.api.WeChatApiClient;
import com.teldetra.hixgo.api.WeChatApi;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.wechat.AuthResult;
import com.teldetra.hixgo.models.wechat.BaseWeChatEntity;
import com.teldetra.hixgo.models.wechat.WeChatUserInfo;
import com.teldetra.hixgo.views.widgets.TimeButton;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

public class RegisterActivity extends BaseTitleBarActivity implements TextWatcher, View.OnClickListener {

    /**
     * Last values read from the three inputs by onRegisterClick; they are overwritten on every
     * register tap.
     */
    String phone;
    private String code;
    String password;

    private EditText phoneEdit;

    private EditText codeEdit;

    private EditText passwordEdit;

    private Button registerButton;

    private Button passwordToggleButton;

    private ImageView clearPhoneButton;

    private ImageView qqLoginIcon;
    private ImageView weiboLoginIcon;
    private ImageView wechatLoginIcon;

    /**
     * Created in onCreate and used for the QQ login call; results for it are handed back in
     * onActivityResult together with tencentListener.
     */
    Tencent tencentApi;
    /**
     * Stays null until the Weibo icon is tapped, which is why onActivityResult checks it before
     * routing a result to it.
     */
    private com.sina.weibo.sdk.b.a.a_2 weiboSsoHandler;
    private com.sina.weibo.sdk.b.a_2 weiboAuthInfo;

    /**
     * Verification-code button; afterTextChanged decides whether it can be clicked and
     * onSendCodeClick sends through it.
     */
    TimeButton timeButton;

    /**
     * Only the phone number is validated here; the code and password go to the server as typed,
     * and RegisterSubscriber receives the outcome.
     */
    void onRegisterClick(View button) {
        phone = phoneEdit.getText().toString();
        code = codeEdit.getText().toString();
        password = passwordEdit.getText().toString();
        if (isValidPhone(phone)) {
            ApiClient.getInstance().register(phone, code, password,
                    new RegisterSubscriber(this, this));
        } else {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only a WeChatUserInfo triggers the server login. Any other entity is ignored, such as the
     * AuthResult that mapAuthResult passes through when the token step fails.
     */
    void handleWeChatUser(BaseWeChatEntity entity) {
        if (entity instanceof WeChatUserInfo) {
            WeChatUserInfo userInfo = (WeChatUserInfo) entity;
            if (userInfo != null) {
                ApiClient.getInstance().authLogin(userInfo.openid, userInfo.nickname,
                        userInfo.headimgurl, 1, new RegisterWeChatLoginSubscriber(this, this));
            }
        }
    }

    /**
     * Sends a plain login and leaves the reply to LoginSubscriber.
     */
    public void loginWithPhone(String username, String password) {
        ApiClient.getInstance().login(username, password, new LoginSubscriber(this));
    }

    /**
     * Runs on every edit of the phone field, so the code button is clickable exactly while the
     * text is a valid number. For example, ten digits keep it disabled and a valid eleventh digit
     * enables it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!isValidPhone(phoneEdit.getText().toString())) {
            timeButton.setClickable(false);
        } else {
            timeButton.setClickable(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every view used here is assigned in initViews, so this must run after it or these calls fail
     * on null fields.
     */
    @Override
    public void initData() {
        if (phoneEdit.getText().toString() != null) {
            timeButton.setOnClickListener(RegisterSendCodeClickListener.create(this));
        }
        registerButton.setOnClickListener(RegisterSubmitClickListener.create(this));
        passwordToggleButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);

        wechatLoginIcon.setOnClickListener(this);
        weiboLoginIcon.setOnClickListener(this);
        qqLoginIcon.setOnClickListener(this);

        phoneEdit.addTextChangedListener(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        phoneEdit = (EditText) findViewById(R.id.phone_input);
        codeEdit = (EditText) findViewById(R.id.code_input);
        passwordEdit = (EditText) findViewById(R.id.password_input);
        registerButton = (Button) findViewById(R.id.register_send_code);
        passwordToggleButton = (Button) findViewById(R.id.toggle_password);
        clearPhoneButton = (ImageView) findViewById(R.id.clear_phone);
        qqLoginIcon = (ImageView) findViewById(R.id.qq_login);
        weiboLoginIcon = (ImageView) findViewById(R.id.weibo_login);
        wechatLoginIcon = (ImageView) findViewById(R.id.wechat_login);
        timeButton = new TimeButton(this);
        timeButton = (TimeButton) findViewById(R.id.btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitleText("注册");
        hideRightButton();
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // The Weibo auth settings are built once here and reused each time the Weibo icon creates
        // a new handler.
        weiboAuthInfo = new com.sina.weibo.sdk.b.a_2(this, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com/sina2/callback", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Weibo SSO results go to the Weibo handler, everything else to the QQ SDK
        if (weiboSsoHandler != null && requestCode == 32973) {
            weiboSsoHandler.a(requestCode, resultCode, data);
        } else {
            // Anything not matched goes to the QQ SDK with the shared tencentListener, including
            // every result that arrives before the Weibo icon has ever been tapped.
            Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_phone:
                // Emptying the field fires afterTextChanged, which disables the code button again.
                phoneEdit.setText("");
                break;
            case R.id.qq_login:
                tencentApi.login(this, "all", tencentListener);
                break;
            case R.id.weibo_login:
                // A fresh handler is made on each tap and kept in the field so that
                // onActivityResult can pass it the matching result.
                weiboSsoHandler = new com.sina.weibo.sdk.b.a.a_2(this, weiboAuthInfo);
                weiboSsoHandler.a(new RegisterWeiboAuthListener(this));
                break;
            case R.id.wechat_login:
                // The reply to this request is handled as a ResultHolder event in
                // onEventMainThread; the state carries the current time in milliseconds as a
                // string.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = System.currentTimeMillis() + "";
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                msgApi.sendReq(req);
                break;
            case R.id.toggle_password:
                // The button's own label records the mode. While it reads "show password" the text
                // is hidden, so a tap reveals it and flips the label to "hide password"; the other
                // branch reverses both.
                if (passwordToggleButton.getText().equals("显示密码")) {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordToggleButton.setText("隐藏密码");
                } else {
                    passwordToggleButton.setText("显示密码");
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
        }
    }

    /**
     * matches() requires the whole string to fit: a 1, then one of 3, 5, 8, 7 or 4, then exactly
     * nine digits. So 13812345678 passes, while 12812345678 or any twelve-digit number fails. The
     * pattern is recompiled on every call.
     */
    public static boolean isValidPhone(String phone) {
        Pattern pattern = Pattern
                .compile("[1][35874]\\d{9}");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * Built at construction time, so it already exists when onClick or onActivityResult hands it
     * to the QQ SDK.
     */
    private IUiListener tencentListener = new RegisterQqLoginListener(this);

    @Override
    public void onEventMainThread(ResultHolder resultHolder) {
        super.onEventMainThread(resultHolder);
        switch (resultHolder.code) {
            // WeChat authorization response
            case 20002:
                // Only a successful SendAuth response (errCode 0) goes on; failures and other
                // response types do nothing.
                BaseResp resp = (BaseResp) resultHolder.data;
                if (resp.errCode == 0 && resp instanceof SendAuth.Resp) {
                    SendAuth.Resp auth = (SendAuth.Resp) resp;
                    final WeChatApi api = WeChatApiClient.getInstance().getApi();
                    // The one-time code from WeChat is exchanged for an access token. flatMap with
                    // RegisterAuthResultMapper then turns that AuthResult into the next request,
                    // and the final entity goes to WeChatResultAction.
                    api.requestAccessToken("YOUR_WECHAT_APP_ID",
                            "YOUR_WECHAT_APP_SECRET", auth.code, "authorization_code")
                            .flatMap(RegisterAuthResultMapper.create(api))
                            .subscribe(WeChatResultAction.create(this));
                }
                break;
        }
    }

    /**
     * Continues the chain only with a usable token. On an OK code with non-empty access_token and
     * openid it requests the user info; otherwise it emits the AuthResult itself, so the
     * subscriber still gets one item and can see the failure.
     */
    static Observable mapAuthResult(final WeChatApi api, AuthResult authResult) {
        if (authResult.isOKCode() && !TextUtils.isEmpty(authResult.access_token)
                && !TextUtils.isEmpty(authResult.openid)) {
            return api.getUserInfo(authResult.access_token, authResult.openid);
        } else {
            return Observable.just(authResult);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Sends whatever is in the phone field; the clickability set by afterTextChanged is the only
     * check that the number is valid.
     */
    void onSendCodeClick(View button) {
        timeButton.sendCode(phoneEdit.getText().toString(), this, 1);
    }

}
