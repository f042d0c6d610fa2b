/*
 * Shows the help center page in a web view, loading the address from the session config's helpUrl.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.app.UserSession;

public class HixgoHelpActivity extends BaseTitleBarActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hixgo_help);
		webView = (WebView) findViewById(R.id.webView_help);
		setTitle("帮助中心");
		hideRightButton();
		String url = UserSession.getInstance().getConfig().helpUrl;
		
		// An empty address leaves the web view blank.
		if (!url.isEmpty())
			webView.loadUrl(url);
	}
}
