/*
 * Base screen that places a subclass layout inside a shared frame holding a title bar, an error
 * panel with a retry button and a loading overlay, and that supports swipe-back. onCreate inflates
 * the frame, finds its views, wires up the back and retry buttons and registers with the EventBus.
 * setContentView then puts the subclass layout inside the frame and runs initViews, initListeners
 * and initData. The ProgressListener callbacks switch between the content, loading and error
 * states, and onRetry is the hook the retry button calls.
 */
package com.teldetra.hixgo.activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.app.ProgressListener;
import com.teldetra.hixgo.app.ResultHolder;

import de.greenrobot.event.EventBus;
import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class TitleBarActivity extends SwipeBackActivity implements ProgressListener {

    public RelativeLayout titleBarLayout;
    protected TextView titleText;
    protected Button backButton;
    protected LinearLayout rightContainer;
    protected Button rightButton;
    protected SwipeBackLayout swipeBackLayout;
    private RelativeLayout rootLayout;
    private FrameLayout contentFrame;
    private LinearLayout errorLayout;
    private RelativeLayout loadingLayout;
    private Button retryButton;

    void onRetryButtonClicked(View v) {
        onRetry();
    }

    void onBackButtonClicked(View v) {
        finish();
    }

    /**
     * The null checks on the title bar views cover calls made before onCreate has looked them up.
     */
    protected void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setRightText(String text) {
        if (rightButton != null) {
            rightButton.setText(text);
        }
    }

    public void setRightClickListener(View.OnClickListener listener) {
        if (rightButton != null) {
            rightButton.setOnClickListener(listener);
        }
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void onRetry() {
    }

    @Override
    public void onLoadStart() {
        // A new load hides an earlier error panel but leaves contentFrame as it is; of these
        // callbacks, only onCancel sets it visible again.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
        }
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable t) {
        // Error state: the content is hidden, the error panel with its retry button is shown, and
        // the loading overlay is removed.
        contentFrame.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
        contentFrame.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        if (loadingLayout.getVisibility() != View.GONE) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void applyRightTextColor() {
        if (rightButton != null) {
            // The colour comes from a ColorStateList resource, so the text colour follows the
            // button's pressed and other view states.
            ColorStateList csl = getResources().getColorStateList(R.color.title_right_text_click_selector);
            rightButton.setTextColor(csl);
        }
    }

    public void hideRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and only made the window content in setContentView, so
        // subclasses must call setContentView after super.onCreate.
        rootLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_title_bar, null);
        contentFrame = (FrameLayout) rootLayout.findViewById(R.id.sub_content);
        errorLayout = (LinearLayout) rootLayout.findViewById(R.id.error_container);
        retryButton = (Button) errorLayout.findViewById(R.id.btnErrorTryAgain);
        loadingLayout = (RelativeLayout) rootLayout.findViewById(R.id.loading_container);
        titleBarLayout = (RelativeLayout) rootLayout.findViewById(R.id.title_bar);
        titleText = (TextView) titleBarLayout.findViewById(R.id.title_center);
        backButton = (Button) titleBarLayout.findViewById(R.id.title_left);
        backButton.setOnClickListener(BackClickListener.create(this));
        rightContainer = (LinearLayout) titleBarLayout.findViewById(R.id.title_right_container);
        rightButton = (Button) titleBarLayout.findViewById(R.id.title_right);
        // The check is needed because the EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        retryButton.setOnClickListener(RetryClickListener.create(this));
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
     * override it to handle results on the main thread.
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
        super.setContentView(rootLayout);
        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(1);
        // Looks up title_right again through the window now that rootLayout is the content view;
        // onCreate had already found it through titleBarLayout.
        rightButton = (Button) findViewById(R.id.title_right);
        // The init hooks run last, after the subclass layout sits inside contentFrame, so its
        // views can be found there.
        initViews();
        initListeners();
        initData();
    }
}
