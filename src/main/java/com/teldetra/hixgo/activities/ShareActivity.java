/*
 * Shares one item to Weibo, QQ or WeChat; its title, text, link and image address come from the
 * launching Intent. initData starts loading the image with Picasso into imageLoadTarget, and the
 * WeChat and Weibo paths both read shareBitmap. Weibo posting needs a token saved in preferences;
 * without one, an SSO login starts, and its result comes back through onActivityResult. QQ results
 * also come back through onActivityResult, to tencentListener. The bitmap is recycled in
 * onDestroy.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.util.PreferenceUtil;
import com.sina.weibo.sdk.net.l;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ShareActivity extends BaseActivity {

    /**
     * Passed to Picasso's into() and held in a field so it stays reachable while the load runs,
     * since Picasso keeps only a weak reference to a target.
     */
    ShareImageLoadCallback imageLoadTarget = new ShareImageLoadCallback(this);
    /**
     * Scaled down as the WeChat thumbnail and uploaded as the Weibo picture; it is recycled in
     * onDestroy, so nothing may use it after that.
     */
    Bitmap shareBitmap;

    /**
     * Filled from Intent extras in initData; each is null when its extra is missing.
     */
    String shareTitle;
    String shareContent;
    String shareUrl;
    String shareImageUrl;

    private static final String WB_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WEIBO_UPLOAD_URL = "https://api.weibo.com/2/statuses/upload.json";

    LinearLayout weiboShareLayout;
    LinearLayout qqShareLayout;
    LinearLayout qqImageShareLayout;
    LinearLayout wechatMomentsLayout;
    LinearLayout wechatFriendLayout;
    Button closeButton;

    /**
     * Both are created only in initWeiboSso; onActivityResult checks weiboSsoHandler for null to
     * tell whether a Weibo login was started.
     */
    private com.sina.weibo.sdk.b.a.a_2 weiboSsoHandler;
    private com.sina.weibo.sdk.b.a_2 weiboAuthInfo;
    private com.tencent.tauth.c_2 tencentAuth;

    /**
     * One listener serves both QQ share calls and onActivityResult, so every QQ result lands in
     * the same callback.
     */
    private com.tencent.tauth.b_2 tencentListener = new ShareTencentCallback(this);

    @Override
    public void initViews() {
        super.initViews();
        weiboShareLayout = (LinearLayout) findViewById(R.id.weibo_share);
        qqShareLayout = (LinearLayout) findViewById(R.id.qq_share);
        qqImageShareLayout = (LinearLayout) findViewById(R.id.qq_image_share);
        wechatMomentsLayout = (LinearLayout) findViewById(R.id.wechat_moments_share);
        wechatFriendLayout = (LinearLayout) findViewById(R.id.wechat_friend_share);
        closeButton = (Button) findViewById(R.id.share_close);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        closeButton.setOnClickListener(ShareCloseClickListener.create(this));
        weiboShareLayout.setOnClickListener(ShareWeiboClickListener.create(this));
        qqShareLayout.setOnClickListener(ShareQqClickListener.create(this));
        wechatMomentsLayout.setOnClickListener(ShareWechatMomentsClickListener.create(this));
        wechatFriendLayout.setOnClickListener(ShareWechatFriendClickListener.create(this));
        qqImageShareLayout.setOnClickListener(ShareQqImageClickListener.create(this));
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        shareTitle = intent.getStringExtra("share_title");
        shareContent = intent.getStringExtra("share_content");
        shareUrl = intent.getStringExtra("share_url");
        shareImageUrl = intent.getStringExtra("share_image_url");

        // With no image address the load is skipped and Picasso never calls imageLoadTarget.
        if (!TextUtils.isEmpty(shareImageUrl)) {
            Picasso.with(this)
                    .load(shareImageUrl)
                    .into(imageLoadTarget);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // results of the Weibo authorization go to its SSO handler
        if (weiboSsoHandler != null && requestCode == 32973) {
            weiboSsoHandler.a(requestCode, resultCode, data);
        } else if (tencentAuth != null) {
            com.tencent.tauth.c_2.a(requestCode, resultCode, data, tencentListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_player);
        // Created with the application context so it is ready before the first QQ click.
        tencentAuth = com.tencent.tauth.c_2.a(QQ_APP_ID, this.getApplicationContext());
    }

    void onWeiboShareClick(View view) {
        shareToWeibo();
    }

    /**
     * The token is read with a null default; an empty or missing token starts a Weibo login
     * instead of a post.
     */
    private void shareToWeibo() {
        String token = PreferenceUtil.get("weibo_token", null, String.class);
        if (TextUtils.isEmpty(token)) {
            initWeiboSso();
        } else {
            l params = new l(WB_APP_KEY);
            params.a("access_token", token);
            try {
                // The status is the content followed directly by the link, URL-encoded as UTF-8;
                // for example, content "Hi " and link "a/b" become "Hi+a%2Fb". A null value is
                // joined as the text null. If encoding throws, the status parameter is left out
                // and the request is still sent.
                params.a("status", URLEncoder.encode(shareContent + shareUrl, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.a("visible", "0");
            params.a("pic", shareBitmap);
            com.sina.weibo.sdk.net.a_2 requestAction = new com.sina.weibo.sdk.net.a_2(this);
            requestAction.a(WEIBO_UPLOAD_URL, params, "POST", new ShareWeiboCallback(this));
        }

    }

    void onQqShareClick(View view) {
        shareToQq(false);
    }

    final void onQqImageShareClick(View view) {
        shareToQq(true);
    }

    /**
     * Both variants send the same link, title and summary. The image variant passes imageUrl as a
     * single string to the a call. The other wraps the same address in a one-element list under
     * the same key and uses the b call.
     */
    private void shareToQq(boolean isImageShare) {
        Bundle params = new Bundle();
        params.putString("targetUrl", shareUrl);
        params.putString("title", shareTitle);
        params.putString("summary", shareContent);
        if (isImageShare) {
            params.putString("imageUrl", shareImageUrl);
            tencentAuth.a(this, params, tencentListener);
        } else {
            ArrayList<String> imageUrls = new ArrayList<>(1);
            imageUrls.add(shareImageUrl);
            params.putStringArrayList("imageUrl", imageUrls);
            tencentAuth.b(this, params, tencentListener);
        }
    }

    /**
     * Builds the Weibo auth info from the app key and a fixed redirect address, then starts the
     * login with WeiboAuthCallback. The handler is kept so that onActivityResult can hand the
     * login result back to it.
     */
    final void initWeiboSso() {
        weiboAuthInfo = new com.sina.weibo.sdk.b.a_2(this, WB_APP_KEY,
                "http://sns.whalecloud.com/sina2/callback", "");
        weiboSsoHandler = new com.sina.weibo.sdk.b.a.a_2(this, weiboAuthInfo);
        weiboSsoHandler.a(new WeiboAuthCallback(this));
    }

    final void onWeChatFriendClick(View view) {
        shareToWeChat(false);
    }

    final void onWeChatMomentsClick(View view) {
        shareToWeChat(true);
    }

    /**
     * Each share creates and registers a new WeChat API object. The link is sent as a webpage
     * message: isTimeline picks the moments scene, otherwise a chat session. The activity closes
     * right after sendReq and does not wait for WeChat's reply.
     */
    private void shareToWeChat(boolean isTimeline) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        api.registerApp(WX_APP_ID);

        WXWebpageObject webObject = new WXWebpageObject();
        webObject.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webObject);
        msg.title = shareTitle;
        msg.description = shareContent;

        // WeChat gets a 130x130 scaled copy as the thumbnail, and shareBitmap itself is left
        // unchanged. This requires shareBitmap to be loaded before the click.
        Bitmap thumb = Bitmap.createScaledBitmap(shareBitmap, 130, 130, true);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = isTimeline ?
                SendMessageToWX.Req.WXSceneTimeline :
                SendMessageToWX.Req.WXSceneSession;

        //调用api接口发送数据到微信
        api.sendReq(req);

        this.finish();
    }

    final void onCloseClick(View view) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips a bitmap that was never set or is already recycled.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
    }
}
