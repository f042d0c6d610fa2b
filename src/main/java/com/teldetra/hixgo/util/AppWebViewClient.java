package com.teldetra.hixgo.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.app.UserSession;

/**
 * Routes every page navigation itself and adds the user token to links on the app server's host.
 */
public class AppWebViewClient extends WebViewClient {

    Activity activity;

    public AppWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.log(url);
        // Links marked "#hgapp" go to DeepLinkHandler and are not loaded in the WebView.
        if (!TextUtils.isEmpty(url) && url.contains("#hgapp")) {
            DeepLinkHandler.handleUrl(activity, url);
        } else {

            String token = UserSession.getInstance().getToken();
            // The token is added only when logged in, not already in the URL, and the target host
            // equals the app server's host (the api_base_url setting), ignoring case.
            if (!TextUtils.isEmpty(token) && !url.contains("userToken=")
                    && isSameHost(url, view.getContext().getString(R.string.api_base_url))) {
                if (url.contains("?")) {
                    url += "&userToken=" + token;
                } else {
                    url += "?userToken=" + token;
                }
            }

            view.loadUrl(url);
        }
        // Always true: the WebView never navigates on its own, and only the loadUrl above loads
        // the page.
        return true;
    }

    private static boolean isSameHost(String url, String serverUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(serverUrl)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String serverHost = Uri.parse(serverUrl).getHost();
        // A URL with no host never counts as the same host.
        return host != null && host.equalsIgnoreCase(serverHost);
    }
}
