/*
 * Web view client that reports page loading back to WebFragment. Either error callback calls
 * onError and sets loadFailed. When the page finishes, pull-to-refresh is stopped, onComplete
 * runs, and onCancel runs only if no error was recorded. WebFragment.onRetry clears loadFailed
 * before reloading, so the flag covers one load at a time.
 */
package com.teldetra.hixgo.fragments;

import android.app.Activity;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.teldetra.hixgo.util.AppWebViewClient;

class WebFragmentClient extends AppWebViewClient {

    final WebFragment fragment;

    WebFragmentClient(WebFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.refreshLayout.refreshComplete();
        fragment.onComplete();
        if (!fragment.loadFailed) {
            fragment.onCancel();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The older callback reports only errors of the main page, so it always marks the load as
        // failed.
        super.onReceivedError(view, errorCode, description, failingUrl);
        fragment.onError(null);
        fragment.loadFailed = true;
    }

    /**
     * The newer callback, from API 23, also fires for subresources. Only an error of the main frame
     * marks the page as failed.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            fragment.onError(null);
            fragment.loadFailed = true;
        }
    }
}
