/*
 * onCreate builds the QQ and Weibo auth objects, initViews finds the fields, and initData attaches
 * the listeners. Results come back by different paths. Account login replies go to
 * LoginResultSubscriber. QQ and Weibo return through onActivityResult to the shared
 * tencentListener or the current weiboSsoHandler. The WeChat answer arrives as event code 20002,
 * is exchanged for a token and mapped by LoginAuthResultMapper, and then reaches
 * WeChatLoginAction. Once WeChat user info is in hand, login(BaseWeChatEntity) does the server
 * login. A register request sent with code 100 that returns result 100 ends this screen with the
 * same result.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.api.WeChatApiClient;
import com.teldetra.hixgo.api.WeChatApi;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.wechat.BaseWeChatEntity;
import com.teldetra.hixgo.models.wechat.WeChatUserInfo;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Login screen: account and password, or QQ, Weibo and WeChat as in RegisterActivity. It also
 * opens the register and forgotten-password screens. A login sets the session, and the helpers
 * close the screen.
 */
public class LoginActivity extends BaseTitleBarActivity implements View.OnClickListener {

    private EditText accountEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private Button registerButton;
    private Button forgetPasswordButton;
    private Button qqLoginButton;
    private Button weiboLoginButton;
    private Button wechatLoginButton;

    /**
     * Created in onCreate and null before it; both QQ login and onActivityResult rely on it.
     */
    Tencent tencentAuth;
    /**
     * A new handler is made on each Weibo press and stays null until the first one, which is why
     * onActivityResult checks it before routing to it.
     */
    private com.sina.weibo.sdk.b.a.a_2 weiboSsoHandler;
    /**
     * Built once in onCreate and handed to each new Weibo handler.
     */
    private com.sina.weibo.sdk.b.a_2 weiboAuthInfo;

    /**
     * One listener instance serves both the QQ login call and the result passed back through
     * onActivityResult.
     */
    private IUiListener tencentListener = new QqLoginListener(this);

    /**
     * Account login; account and password are sent as typed.
     */
    void login(View button) {
        // The text is sent exactly as typed, with no trimming or empty check here;
        // LoginResultSubscriber handles the reply.
        ApiClient.getInstance().login(accountEdit.getText().toString(),
                passwordEdit.getText().toString(), new LoginResultSubscriber(this));
    }

    /**
     * Third-party login, by the icon pressed.
     */
    void thirdPartyLogin(View v) {
        // Only the three third-party ids act; any other view falls through the switch and nothing
        // happens.
        switch (v.getId()) {
            case R.id.qq_login:
                tencentAuth.login(this, "all", tencentListener);
                break;
            case R.id.weibo_login:
                // Replaces any earlier handler, so onActivityResult always feeds the one from the
                // latest press.
                weiboSsoHandler = new com.sina.weibo.sdk.b.a.a_2(this, weiboAuthInfo);
                weiboSsoHandler.a(new WeiboAuthListener(this));
                break;
            case R.id.wechat_login:
                // The answer arrives later as a ResultHolder in onEventMainThread.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The state value is the current time in milliseconds, as a string.
                req.state = System.currentTimeMillis() + "";
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                msgApi.sendReq(req);
                break;
        }
    }

    /**
     * Only WeChatUserInfo starts the server login (auth type 1).
     */
    void login(BaseWeChatEntity entity) {
        // Any other entity type is ignored, so no server login starts from it.
        if (entity instanceof WeChatUserInfo) {
            WeChatUserInfo userInfo = (WeChatUserInfo) entity;
            // Auth type 1 with openid, nickname and avatar URL; this activity is passed twice to
            // WeChatLoginSubscriber, which handles the reply.
            ApiClient.getInstance().authLogin(userInfo.openid, userInfo.nickname,
                    userInfo.headimgurl, 1, new WeChatLoginSubscriber(this, this));
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Views are only looked up here; initData dereferences these fields, so it relies on this
        // having run first.
        accountEdit = (EditText) findViewById(R.id.login_account);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        loginButton = (Button) findViewById(R.id.login_button);
        registerButton = (Button) findViewById(R.id.to_register);
        forgetPasswordButton = (Button) findViewById(R.id.forget_password);
        qqLoginButton = (Button) findViewById(R.id.qq_login);
        weiboLoginButton = (Button) findViewById(R.id.weibo_login);
        wechatLoginButton = (Button) findViewById(R.id.wechat_login);
    }

    /**
     * Does not call super, so TitleBarActivity.initData and the loadData hook do not run for this
     * screen.
     */
    @Override
    public void initData() {
        // Each third-party button gets its own ThirdPartyLoginClickListener; thirdPartyLogin tells
        // the buttons apart by view id.
        loginButton.setOnClickListener(AccountLoginClickListener.create(this));
        qqLoginButton.setOnClickListener(ThirdPartyLoginClickListener.create(this));
        weiboLoginButton.setOnClickListener(ThirdPartyLoginClickListener.create(this));
        wechatLoginButton.setOnClickListener(ThirdPartyLoginClickListener.create(this));
        // Register and forgotten-password clicks go to this activity's own onClick.
        registerButton.setOnClickListener(this);
        forgetPasswordButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitleText("登录");
        hideRightButton();
        // Both auth objects are built here, before any click can reach thirdPartyLogin, which uses
        // them.
        tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        weiboAuthInfo = new com.sina.weibo.sdk.b.a_2(this, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com/sina2/callback", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_register:
                // Request code 100 lets onActivityResult recognise the return from registration.
                startActivityForResult(new Intent(this, RegisterActivity.class), 100);
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, ForgetPassword.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Weibo SSO results go to the Weibo handler; a registration (which logs in) closes this
        // screen too; everything else goes to the QQ SDK.
        if (weiboSsoHandler != null && requestCode == 32973) {
            weiboSsoHandler.a(requestCode, resultCode, data);
        } else if (requestCode == 100) {
            // A result of 100 from registration is passed on unchanged to whoever opened this
            // screen, and then the screen closes; any other result leaves it open.
            if (resultCode == 100) {
                setResult(100);
                finish();
            }
        } else {
            // Any other request code, QQ login results among them, goes to the Tencent SDK
            // together with the shared listener.
            Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
        }
    }

    @Override
    public void onEventMainThread(ResultHolder resultHolder) {
        // The parent handles the holder first; this screen acts only on code 20002.
        super.onEventMainThread(resultHolder);
        switch (resultHolder.code) {
            // WeChat authorization response
            case 20002:
                // The cast assumes that data holds a BaseResp for this code; errCode 0 is the
                // SDK's success value, and other responses are ignored.
                BaseResp resp = (BaseResp) resultHolder.data;
                if (resp.errCode == 0 && resp instanceof SendAuth.Resp) {
                    SendAuth.Resp auth = (SendAuth.Resp) resp;
                    final WeChatApi api = WeChatApiClient.getInstance().getApi();
                    // The authorization code is exchanged for an access token, each AuthResult is
                    // flatMapped through LoginAuthResultMapper on the same api, and
                    // WeChatLoginAction receives each final item.
                    api.requestAccessToken("YOUR_WECHAT_APP_ID",
                            "YOUR_WECHAT_APP_SECRET", auth.code, "authorization_code")
                            .flatMap(LoginAuthResultMapper.create(api))
                            .subscribe(WeChatLoginAction.create(this));
                }
                break;
        }
    }
}
