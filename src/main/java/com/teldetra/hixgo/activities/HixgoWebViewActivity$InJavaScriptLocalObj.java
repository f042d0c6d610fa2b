package com.teldetra.hixgo.activities;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

final class HixgoWebViewActivity$InJavaScriptLocalObj {
	final void setTitleText(String title) {
		activity.titleText.setText(title);
	}

	@JavascriptInterface
	public void getMeta(String metaName, String value) {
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
		activity.runOnUiThread(JsCallRunnable.create(this, title));
	}

	HixgoWebViewActivity$InJavaScriptLocalObj(
			HixgoWebViewActivity activity) {
		this.activity = activity;
	}

	final HixgoWebViewActivity activity;
}
