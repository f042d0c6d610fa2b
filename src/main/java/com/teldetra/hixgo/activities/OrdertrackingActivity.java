/*
 * Shows delivery tracking for one order by loading a web page for the "ordernumber" extra into a
 * WebView.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.teldetra.hixgo.R;

public class  OrdertrackingActivity extends BaseTitleBarActivity {
	
	private WebView webView;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ordertracking);
		String ordernumber = getIntent().getStringExtra("ordernumber");
		bindViews();
		// bindViews must run first so that webView is set; the number is appended to the query
		// without encoding.
		webView.loadUrl("http://h5.shop.example/order/express?number="+ordernumber);
	}
	
	public void bindViews() {
		webView = (WebView)findViewById(R.id.mWebview1);
	}
}
