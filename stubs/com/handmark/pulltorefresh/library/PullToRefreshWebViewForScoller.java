package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the customised pull-to-refresh fork's WebView variant (not served by any registry;
 * named as the app writes it): a {@link PullToRefreshBase} whose refreshable view is a WebView, used
 * inside a page-scrolling layout and pulled from the top.
 */
public class PullToRefreshWebViewForScoller extends PullToRefreshBase<WebView> {

    public PullToRefreshWebViewForScoller(Context context) {
        super(context);
    }

    public PullToRefreshWebViewForScoller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        return new WebView(context);
    }
}
