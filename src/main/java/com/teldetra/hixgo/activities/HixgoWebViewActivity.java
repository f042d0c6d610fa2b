/*
 * Hosts a web page and lets the page drive the title bar. The start address from extra "web_url"
 * gets the session token appended as userToken. A JavaScript bridge named local_obj lets the page
 * report its title and meta tags back. As meta values arrive, a share task is posted once all four
 * share fields are known, a collect task once collectStatus and knowledgeId are both known, and a
 * comment task when myIntegral arrives. Bridge calls arrive off the UI thread, so these are posted
 * with runOnUiThread. Back navigates web history before closing, and every close sets result
 * 300124.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.BaseMessageEntity;
import com.teldetra.hixgo.util.WebViewUtils;

public class HixgoWebViewActivity extends BaseTitleBarActivity implements
		View.OnClickListener {
	private WebView webView;

	String shareTitle;
	String shareContent;
	String shareImageUrl;
	String shareUrl;
	String collectStatus;
	String knowledgeId;

	Button shareButton;
	Button collectButton;
	Button commentButton;

	/**
	 * Defines a global getMeta function in the current page that returns the content of the first
	 * meta tag with the given name, or an empty string; a new page load drops it, so it has to be
	 * injected again before callMetaGetter is used on that page.
	 */
	final void injectMetaScript() {
		webView.loadUrl("javascript:"
				+ "function getMeta(attrName) { "
				+ "    var meta = document.getElementsByTagName('meta'); "
				+ "    for (var i = 0; i < meta.length; i++) { "
				+ "       if (meta[i] && meta[i].getAttribute('name') === attrName) { "
				+ "           return meta[i].getAttribute('content'); "
				+ "       }" + "    }" + "    return '';" + "}");
	}

	/**
	 * Calls the injected getMeta and forwards only a non-empty value to local_obj.getMeta, so
	 * missing tags never reach the bridge.
	 */
	final void callMetaGetter(String metaName) {
		webView.loadUrl("javascript: (function(){ " + "var meta = getMeta('"
				+ metaName + "'); "
				+ "if (meta) {window.local_obj.getMeta('" + metaName
				+ "', meta);}})();");
	}

	final void requestTitle() {
		webView.loadUrl("javascript:"
				+ "window.local_obj.showTitle(document.title);");
	}

	final void refreshShareData() {
		// Runs after each share field arrives; the task is posted only once all four are
		// non-empty, so the order in which the page reports them does not matter.
		if (!TextUtils.isEmpty(shareTitle)
				&& !TextUtils.isEmpty(shareContent)
				&& !TextUtils.isEmpty(shareImageUrl)
				&& !TextUtils.isEmpty(shareUrl)) {
			runOnUiThread(WebViewShowShareTask.create(this));
		}
	}

	final void refreshCollectState() {
		if (!TextUtils.isEmpty(collectStatus)
				&& !TextUtils.isEmpty(knowledgeId)) {
			runOnUiThread(WebViewShowCollectTask.create(this));
			collectButton.setOnClickListener(WebViewCollectClickListener.create(this));
		}
	}

	final void refreshIntegral() {
		runOnUiThread(WebViewShowCommentRunnable.create(this));
	}

	private void collectKnowledge(final int id) {
		// Without a login no request is made; the login screen opens, and the user has to tap
		// again afterwards.
		if (UserSession.getInstance().isLoggedIn()) {
			ApiClient.getInstance().getService().collect(id)
					.subscribe(WebViewCollectAction.create(this));
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	void onWebViewBackClicked(View view) {
		goBackOrFinish();
	}

	private void goBackOrFinish() {
		if (this.webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	final void showCommentButton() {
		commentButton.setVisibility(View.VISIBLE);
	}

	final void showCollectButton() {
		collectButton.setVisibility(View.VISIBLE);
		int status = Integer.parseInt(collectStatus);
		// Status 2 means already collected: onKnowledgeCollected stores "2" after a successful
		// collect, and a click in that state cancels instead.
		if (status == 2) {
			collectButton.setBackgroundResource(R.drawable.hixgo_shoucang_off);
		} else {
			collectButton.setBackgroundResource(R.drawable.hixgo_shoucang);
		}
	}

	final void showShareButton() {
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(WebViewShareClickListener.create(this));
	}

	void onCollectButtonClick(View view) {
		// The click listener is installed only when both values are non-empty, and this digit
		// check keeps parseInt from seeing anything but digits.
		if (TextUtils.isDigitsOnly(collectStatus)
				&& TextUtils.isDigitsOnly(knowledgeId)) {
			int status = Integer.parseInt(collectStatus);
			int id = Integer.parseInt(knowledgeId);
			if (status == 2) {
				cancelCollectKnowledge(id);
			} else {
				collectKnowledge(id);
			}
		}
	}

	void onKnowledgeCollected(BaseMessageEntity result) {
		// A failed response leaves the state and the button unchanged and shows nothing.
		if (result.isOKCode()) {
			collectButton.setBackgroundResource(R.drawable.hixgo_shoucang_off);
			this.collectStatus = "2";
			Toast toast = Toast.makeText(this, result.msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	private void cancelCollectKnowledge(final int id) {
		if (UserSession.getInstance().isLoggedIn()) {
			ApiClient.getInstance().deleteKnowledge(id,
					new WebViewCancelCollectSubscriber(this));
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	void onShareButtonClick(View view) {
		Intent shareIntent = new Intent(this, ShareActivity.class);
		shareIntent.putExtra("share_title", shareTitle);
		shareIntent.putExtra("share_content", shareContent);
		shareIntent.putExtra("share_url", shareUrl);
		shareIntent.putExtra("share_image_url", shareImageUrl);
		startActivity(shareIntent);
	}

	@Override
	public void initViews() {
		super.initViews();
		webView = (WebView) findViewById(R.id.webview);
		WebViewUtils.configure(webView);
		webView.addJavascriptInterface(new InJavaScriptLocalObj(this), "local_obj");
		webView.setWebViewClient(new HixgoWebViewClient(this, this));
	}

	@Override
	public void initData() {
		super.initData();
		backButton.setOnClickListener(WebViewBackListener.create(this));
	}

	@Override
	public void initListeners() {
		super.initListeners();
		String url = getIntent().getStringExtra("web_url");
		if (!TextUtils.isEmpty(url)) {
			String token = UserSession.getInstance().getToken();
			if (!TextUtils.isEmpty(token)) {
				// The separator depends on whether the address already has a query: "page" becomes
				// "page?userToken=T" and "page?a=1" becomes "page?a=1&userToken=T"; with no token
				// the address loads unchanged.
				if (url.contains("?")) {
					url += "&userToken=" + token;
				} else {
					url += "?userToken=" + token;
				}
			}
			webView.loadUrl(url);
		}
	}

	/**
	 * Same token rule as initListeners; the two have to be kept in step.
	 */
	public void loadUrlWithToken(String url) {
		if (!TextUtils.isEmpty(url)) {
			String token = UserSession.getInstance().getToken();
			if (!TextUtils.isEmpty(token)) {
				if (url.contains("?")) {
					url += "&userToken=" + token;
				} else {
					url += "?userToken=" + token;
				}
			}
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_comment:
			ApiClient.getInstance().validateIntegralDetail(
					new IntegralDetailSubscriber(this, this));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hixgo_webview);
		// The title stays empty until the page reports one through showTitle, and the right side
		// of the title bar is replaced with the share, collect and comment buttons.
		titleText.setText("");
		rightContainer.removeAllViews();
		View.inflate(this, R.layout.hixgo_webview_right, rightContainer);
		shareButton = (Button) findViewById(R.id.btn_share);
		collectButton = (Button) findViewById(R.id.btn_collect);
		commentButton = (Button) findViewById(R.id.btn_comment);
		commentButton.setOnClickListener(this);
	}

	@Override
	public void finish() {
		// Every exit, including the back key and the title bar back button through goBackOrFinish,
		// reports 300124 to the caller.
		setResult(300124);
		super.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here, so the activity closes only when the web view has no
		// history left.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackOrFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

/**
 * Bridge object exposed to the page as local_obj; only methods marked with JavascriptInterface are
 * callable from script, and it keeps the activity to write the reported values into.
 */
static final class InJavaScriptLocalObj {
	final void setTitleText(String title) {
		activity.titleText.setText(title);
	}

	@JavascriptInterface
	public void getMeta(String metaName, String value) {
		// Each known meta name stores its value and rechecks the matching button group; myIntegral
		// ignores its value and only triggers refreshIntegral, and unknown names are dropped.
		if (TextUtils.equals(metaName, "share_title")) {
			activity.shareTitle = value;
			activity.refreshShareData();
		} else if (TextUtils.equals(metaName, "share_content")) {
			activity.shareContent = value;
			activity.refreshShareData();
		} else if (TextUtils.equals(metaName, "share_img")) {
			activity.shareImageUrl = value;
			activity.refreshShareData();
		} else if (TextUtils.equals(metaName, "share_url")) {
			activity.shareUrl = value;
			activity.refreshShareData();
		} else if (TextUtils.equals(metaName, "collectStatus")) {
			activity.collectStatus = value;
			activity.refreshCollectState();
		} else if (TextUtils.equals(metaName, "knowledgeId")) {
			activity.knowledgeId = value;
			activity.refreshCollectState();
		} else if (TextUtils.equals(metaName, "myIntegral")) {
			activity.refreshIntegral();
		}
	}

	@JavascriptInterface
	public void showTitle(String title) {
		// Runs on a bridge thread, so the title change is posted to the UI thread instead of
		// touching the view here.
		activity.runOnUiThread(WebViewSetTitleRunnable.create(this, title));
	}

	InJavaScriptLocalObj(
			HixgoWebViewActivity activity) {
		this.activity = activity;
	}

	final HixgoWebViewActivity activity;
}
}
