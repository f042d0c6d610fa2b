/*
 * Hooks a WebView's page lifecycle to its HixgoWebViewActivity. When a page starts loading, the
 * share, collect and comment buttons are hidden. When it finishes, the activity is asked for the
 * title, the meta script is injected, and seven meta values are requested one by one. Both
 * overrides call the superclass first, so AppWebViewClient's own handling still runs.
 */
package com.teldetra.hixgo.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.teldetra.hixgo.util.AppWebViewClient;

class HixgoWebViewClient extends AppWebViewClient {

    final HixgoWebViewActivity webActivity;

    HixgoWebViewClient(HixgoWebViewActivity webActivity, Activity parentActivity) {
        super(parentActivity);
        this.webActivity = webActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webActivity.requestTitle();
        webActivity.injectMetaScript();

        // The getters are called only after the script injection call above, and in this fixed
        // order.
        webActivity.callMetaGetter("share_title");
        webActivity.callMetaGetter("share_content");
        webActivity.callMetaGetter("share_img");
        webActivity.callMetaGetter("share_url");
        webActivity.callMetaGetter("collectStatus");
        webActivity.callMetaGetter("knowledgeId");
        webActivity.callMetaGetter("myIntegral");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webActivity.shareButton.setVisibility(View.GONE);
        webActivity.collectButton.setVisibility(View.GONE);
        webActivity.commentButton.setVisibility(View.GONE);
    }
}
