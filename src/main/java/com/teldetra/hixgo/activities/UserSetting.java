/*
 * A settings screen where one onClick handles personal info, phone binding, the help page, cache
 * clearing and logout. onCreate wires the views, then loads the profile through ApiClient with
 * UserShowSubscriber. The profile is reloaded on retry and whenever a screen started with request
 * code 100 returns. phoneBound decides whether the binding row opens BindingPhone or shows a
 * toast.
 */
package com.teldetra.hixgo.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.Config;
import com.teldetra.hixgo.models.UserShow;

public class UserSetting extends BaseTitleBarActivity implements View.OnClickListener {

    /**
     * Read only by the phone_bind click. It starts false, so that click opens BindingPhone unless
     * the flag has been set to true.
     */
    boolean phoneBound = false;
    private RelativeLayout personalInfoLayout,
                            phoneBindLayout,
                            helpLayout,
                            clearCacheLayout;
    private Button logoutButton;
    ImageView avatarView;
    TextView phoneText;

    UserShow userShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_setting);
        // setupViews has to follow setContentView, because findViewById needs the inflated layout.
        setupViews();
        loadUserInfo();
        setTitle("设置");
        hideRightButton();
    }

    private void setupViews() {
        personalInfoLayout = (RelativeLayout) findViewById(R.id.personal_information);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache);
        phoneBindLayout = (RelativeLayout) findViewById(R.id.phone_bind);
        helpLayout = (RelativeLayout) findViewById(R.id.help_layout);
        phoneText = (TextView) findViewById(R.id.phone_text);
        avatarView = (ImageView)findViewById(R.id.avatar);
        logoutButton = (Button) findViewById(R.id.logout_button);
        logoutButton.setOnClickListener(this);
        personalInfoLayout.setOnClickListener(this);
        phoneBindLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_information:
                // Request code 100 is shared with phone binding, so onActivityResult reloads the
                // profile after either screen returns.
                startActivityForResult(
                        new Intent(this, PersonalinforActivity.class),
                        100);
                break;
            case R.id.phone_bind:
                if (!phoneBound) {
                    startActivityForResult(
                            new Intent(this, BindingPhone.class),
                            100);
                } else {
                    Toast.makeText(this,
                            "你的手机已绑定,无需再绑定",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.help_layout:
                // Takes the help page address from the config stored in UserSession, so the config
                // must have been loaded earlier.
                Config.ConfigData data = UserSession.getInstance().getConfig();
                startActivity(new Intent(this, HixgoWebViewActivity.class)
                        .putExtra("web_url", data.helpUrl));
                break;
            case R.id.clear_cache:
                showClearCacheDialog();
                break;
            case R.id.logout_button:
                logout();
                break;
            default:
                break;
        }

    }

    private void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("清理缓存？");
        // Each dialog button gets its own listener object; ClearCacheConfirmListener sits on the
        // button labelled for clearing.
        builder.setNegativeButton("清理", new ClearCacheConfirmListener(this));
        builder.setPositiveButton("取消", new ClearCacheCancelListener(this));
        builder.show();
    }

    @Override
    public void onRetry() {
        // After the base class has handled the retry, the profile request is sent again.
        super.onRetry();
        loadUserInfo();
    }

    public void loadUserInfo() {
        ApiClient.getInstance().getUserProfile(new UserShowSubscriber(this));
    }

    public void logout() {
        // This only sends the logout request; UserSettingMessageSubscriber handles the response.
        ApiClient.getInstance().logout(new UserSettingMessageSubscriber(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return with code 100 reloads the profile, whatever the result code, a cancel
        // included.
        if (requestCode == 100) {
            loadUserInfo();
        }
    }
}
