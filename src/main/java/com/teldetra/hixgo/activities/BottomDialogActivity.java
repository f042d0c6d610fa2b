/*
 * Shows a screen as a full-width panel pinned to the bottom of the window, placing the subclass
 * layout inside a shared frame that also holds a loading overlay. onCreate inflates that frame and
 * registers with the EventBus. setContentView then puts the subclass layout into the frame and
 * calls initViews, initListeners and initData in that order. The ProgressListener callbacks show
 * the overlay when loading starts and hide it on completion or error. Subclasses must call
 * setContentView after super.onCreate, because the frame views exist only from then on.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.app.ResultHolder;

import de.greenrobot.event.EventBus;

public class BottomDialogActivity extends FragmentActivity implements ProgressListener {

    private FrameLayout rootView;
    private FrameLayout contentFrame;
    private RelativeLayout loadingLayout;

    /**
     * Empty hook, run from setContentView after the subclass layout has been inflated, so its
     * views can be looked up here.
     */
    public void initViews() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    @Override
    public void onLoadStart() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable t) {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; it only becomes the window content when setContentView runs.
        rootView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.view_color_bottom_dialog, null);
        contentFrame = (FrameLayout) rootView.findViewById(R.id.sub_content);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading_container);
        // The check is needed because the EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Empty handler that gives the EventBus a ResultHolder event method to register; subclasses
     * override it to react on the main thread.
     */
    public void onEventMainThread(ResultHolder holder) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.e.a.b_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.e.a.b_2.b(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater.from(this).inflate(layoutResID, contentFrame);
        super.setContentView(rootView);
        // Full width, wrap-content height, anchored to the bottom edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        initViews();
        initListeners();
        initData();
    }
}
