package com.teldetra.hixgo.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.util.WebViewUtils;
import com.teldetra.hixgo.views.widgets.HixgoWebView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WebFragment extends BaseStateFragment {

    protected String url;
    HixgoWebView webView;
    PtrClassicFrameLayout refreshLayout;
    boolean loadFailed;

    /**
     * Shown as a WebView page. A token is appended to the url once the user is logged in. The url
     * is kept in the arguments too, which the framework hands back when it recreates the fragment.
     */
    public WebFragment(String url) {
        this.url = url;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    /**
     * The framework recreates fragments through this no-argument constructor. url then comes from
     * the arguments when the data is first loaded.
     */
    public WebFragment() {

    }

    /**
     * Appends the session token only when there is one and the url does not already contain
     * "userToken=". Example: "page?a=1" becomes "page?a=1&userToken=T", and "page" becomes
     * "page?userToken=T". The url field itself changes, so pull-to-refresh reloads the tokened
     * url.
     */
    private void loadUrlWithToken() {
        UserSession session = UserSession.getInstance();
        String token = session.getToken();
        if (!TextUtils.isEmpty(token)) {
            if (!url.contains("userToken=")) {
                if (url.contains("?")) {
                    url+="&userToken="+token;
                } else {
                    url += "?userToken=" + token;
                }
            }
        }
        webView.loadUrl(url);
    }

    @Override
    protected void initViews() {
        super.initViews();
        webView = (HixgoWebView) rootView.findViewById(R.id.content_web);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_layout);
        refreshLayout.autoRefresh(true);
    }


    /**
     * The client is set before the first load so that load's finish and error callbacks arrive.
     * onPageLoad is a hook that runs just before loading.
     */
    @Override
    protected void initData() {
        super.initData();
        WebViewUtils.configure(webView);
        webView.setWebViewClient(new WebFragmentClient(this, getActivity()));
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }
        onPageLoad();
        loadUrlWithToken();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        refreshLayout.setPtrHandler(new WebRefreshHandler(this));
    }

    /**
     * loadFailed is cleared before reloading so a successful reload can leave the error state in
     * onPageFinished.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        loadFailed = false;
        onLoadStart();
        webView.reload();
    }

    public void onPageLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View contentView = inflater.inflate(R.layout.fragment_web, null);
        setCustomView(contentView);

        return rootView;
    }
}
