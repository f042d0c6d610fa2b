/*
 * Base fragment that wraps each subclass's own layout in a shared frame. The frame holds a custom
 * container, a content layer, and an error layer with a retry button. onCreateView builds that
 * frame into rootView, and subclasses then call setCustomView. onViewCreated runs the hooks
 * initViews, setListeners and initData in that order, then registers the fragment on the EventBus.
 * The ProgressListener callbacks switch the layers: onLoadStart shows the content layer,
 * onComplete hides it, onError shows only the error layer, and onCancel shows only the custom
 * container. Retry taps call onRetry, which subclasses override to reload.
 */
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

import de.greenrobot.event.EventBus;

public class BaseStateFragment extends android.support.v4.app.Fragment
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Subclasses read rootView after calling super.onCreateView. They discard this method's
        // return value and return rootView themselves.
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

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters. Listeners attach to views found in initViews, and initData may start
        // a load whose callbacks touch those views.
        initViews();
        setListeners();
        initData();

        // Guarded by isRegistered, so repeated calls skip register. onDestroyView guards unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Hides both other layers, so only the error layout with its retry button remains.
        customContainer.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Removes any earlier child first, so the container holds one custom view at a time.
     */
    protected void setCustomView(View view) {
        if (customContainer.getChildCount() > 0) {
            customContainer.removeAllViews();
        }
        customContainer.addView(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle outState) {
        super.onCreate(outState);
    }

    @Override
    public void onLoadStart() {
        // Clears an error shown by an earlier failed load, for example after a retry tap.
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregisters here to match the register in onViewCreated, so events stop arriving once
        // the view is gone.
        super.onDestroyView();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted ResultHolder while the fragment is
     * registered. Subclasses override it and switch on result.code.
     */
    public void onEventMainThread(ResultHolder result) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
