/*
 * Shows an about screen with a version label and two ways to share the app: the in-page share
 * button and the title bar's right button. Both open ShareActivity with a fixed title, text and
 * logo image, plus the app URL taken from the session config. That URL is read once on creation
 * and again before each share.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.Config;

public class AboutHixgo extends BaseTitleBarActivity implements View.OnClickListener {

    private Button shareButton;
    private TextView versionText;
    private String shareUrl;

    public void share() {

        // The URL is read again here so that a config that became available after onCreate is
        // used. If there is still no config, shareUrl keeps its previous value, which may be null.
        loadShareUrl();

        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("share_title", "乐品商城客户端：精选全球健康好货");
        intent.putExtra("share_content", "关心健康一定下载的APP！正品、低价、物流快、国内退货、售后无担忧！");
        intent.putExtra("share_url", shareUrl);
        intent.putExtra("share_image_url", "http://images.shop.example/images/shop/shop_logo.png");
        startActivity(intent);
    }

    private void loadShareUrl() {
        Config.ConfigData config = UserSession.getInstance().getConfig();
        if (config != null) {
            shareUrl = config.appUrl;
        }
    }

    // The title bar's right button shares the app as well
    void onViewClicked(View source) {
        share();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        this.setTitle("关于乐品商城");
        rightButton.setBackgroundResource(R.drawable.btn_top_share);
        setRightClickListener(AboutHixgoClickListener.create(this));

        bindViews();
        loadShareUrl();
    }

    public void bindViews() {
        shareButton = (Button) findViewById(R.id.share_btn);
        versionText = (TextView) findViewById(R.id.about_version);
        // The label is a fixed string, not read from the package info.
        versionText.setText("Android v1.1.6");
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        share();
    }
}
