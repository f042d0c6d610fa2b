/*
 * Pull-to-refresh handler for WebFragment: a pull is allowed only when the library's default check
 * finds the web view can be pulled down. A refresh reloads the fragment's current url, which keeps
 * any token already appended to it.
 */
package com.teldetra.hixgo.fragments;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class WebRefreshHandler implements PtrHandler {

    final WebFragment fragment;

    WebRefreshHandler(WebFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.webView.loadUrl(fragment.url);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.webView, header);
    }
}
