/*
 * A full-screen launch screen with the title bar hidden, swipe-back turned off and the back key
 * swallowed. onCreate starts push, requests the config through ApiClient and posts
 * SplashStartRunnable to run 3000 ms later. navigateNext opens NavigationActivity on the first
 * launch and MainActivity after that, then finishes the splash.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.igexin.sdk.PushManager;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.util.PreferenceUtil;

public class SplashActivity extends BaseTitleBarActivity {

    Intent nextIntent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setFullScreen();

        com.e.a.a_2.a(UserSession.getInstance().getChannel());

        titleBarLayout.setVisibility(View.GONE);
        this.setSwipeBackEnable(false);

        initPush();

        Handler handler = new Handler();
        handler.postDelayed(SplashStartRunnable.create(this), 3000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the user cannot leave the splash while the
            // delay runs.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void navigateNext() {
        // isFirstOpen defaults to true when it was never stored. It is set to false as the guide
        // is opened, so the guide is shown only once.
        if (PreferenceUtil.get("isFirstOpen", true, Boolean.class)) {
            nextIntent.setClass(this, NavigationActivity.class);
            PreferenceUtil.put("isFirstOpen", false);
        } else {
            nextIntent.setClass(this, MainActivity.class);
        }
        startActivity(nextIntent);
        // Finishing removes the splash, so pressing back on the next screen does not return here.
        this.finish();
    }

    private void initPush() {
        PushManager.getInstance().initialize(this.getApplicationContext());
        ApiClient.getInstance().getConfig(new ConfigSubscriber(this));
    }

    private void setFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // The flag is OR-ed in, so any window flags already set are kept.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }

    final void proceedAfterSplash() {
        if (UserSession.getInstance().getConfig() != null) {
            navigateNext();
        } else {
            navigateNext();
        }
    }
}
