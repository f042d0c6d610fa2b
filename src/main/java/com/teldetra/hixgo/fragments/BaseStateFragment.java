package com.teldetra.hixgo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.app.ResultHolder;

/**
 * Base fragment that wraps a subclass's custom view in content and error layouts and switches them
 * from ProgressListener callbacks. Subclasses override initViews, setListeners, initData, onRetry
 * and onRefresh.
 */
public class BaseStateFragment extends android.support.v4.b.u
        implements ProgressListener {

    protected View rootView;

    protected FrameLayout customContainer;

    private RelativeLayout contentLayout;

    private LinearLayout errorLayout;

    private Button retryButton;

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void setListeners() {
    }

    private void onRetryClick(View view) {
        onRetry();
    }

    public void onRefresh() {
    }

    protected void onRetry() {
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Subclasses read rootView after calling super.a. They discard this method's return value
        // and return rootView themselves.
        rootView = inflater.inflate(R.layout.ui_content_layout, null);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_layout);
        customContainer = (FrameLayout) rootView.findViewById(R.id.custom_layout);

        errorLayout = (LinearLayout) rootView.findViewById(R.id.error_layout);
        retryButton = (Button) errorLayout.findViewById(R.id.retry_button);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick(v);
            }
        });

        return super.a(inflater, container, savedInstanceState);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        // The order matters. Views are looked up before listeners are attached to them, and data
        // loads last.
        initViews();
        setListeners();
        initData();

        // Guarded by b(this), so repeated calls skip a(this). o() guards c(this) the same way.
        if (!de.a.a.c_2.a().b(this)) {
            de.a.a.c_2.a().a(this);
        }
    }

    @Override
    public void onError(Throwable e) {
        customContainer.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void a(boolean hidden) {
        super.a(hidden);
    }

    /**
     * Only one custom view is kept. Any earlier child is removed before the new one is added.
     */
    protected void setCustomView(View view) {
        if (customContainer.getChildCount() > 0) {
            customContainer.removeAllViews();
        }
        customContainer.addView(view);
    }

    @Override
    public void c(boolean isVisibleToUser) {
        super.c(isVisibleToUser);
    }

    @Override
    public void d(Bundle outState) {
        super.d(outState);
    }

    @Override
    public void onStart() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
        customContainer.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        if (contentLayout.getVisibility() != View.GONE) {
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void l() {
        super.l();
    }

    @Override
    public void m() {
        super.m();
    }

    @Override
    public void o() {
        super.o();

        if (de.a.a.c_2.a().b(this)) {
            de.a.a.c_2.a().c(this);
        }
    }

    /**
     * Does nothing by default. Subclasses override it to react to posted ResultHolder codes.
     */
    public void onEventMainThread(ResultHolder result) {
    }

    @Override
    public void p() {
        super.p();
    }

    @Override
    public void r() {
        super.r();
    }
}
