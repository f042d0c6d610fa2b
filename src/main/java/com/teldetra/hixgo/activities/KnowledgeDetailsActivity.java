/*
 * Opens a knowledge article in a web view, taking the address from extra "urls" and the title bar
 * text from extra "title".
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.teldetra.hixgo.R;

public class KnowledgeDetailsActivity extends BaseTitleBarActivity{
	private WebView webView;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_kenowledgedetails);
	webView =(WebView)findViewById(R.id.webView1);
	Intent intent = getIntent();
	String web_url = intent.getStringExtra("urls");
	String web_title = intent.getStringExtra("title");		
	setTitle(web_title);
	// Without a "urls" extra the page stays blank, but the title is still set.
	if (web_url!=null) {
		webView.loadUrl(web_url);
	}
}
}
