package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the pull-to-refresh library's base view (a customised fork no registry serves), with
 * the members the app calls. A FrameLayout that holds the refreshable view made by the subclass;
 * children written inside it in a layout go into the refreshable view. When the refreshable view is
 * at its top (Mode.PULL_FORM_TOP_SIMPLE) or its end (Mode.PULL_FROM_END) a drag further that way
 * pulls: the content follows the finger at half speed, the state goes PULL_TO_REFRESH and, past
 * PULL_DISTANCE_DP, RELEASE_TO_REFRESH; releasing there calls the refresh listener (a(..) from the
 * top, b(..) from the end) in state REFRESHING, until d() resets. Each state change goes to the pull
 * event listener. No mode set means no pulling.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout implements e<T> {

    private static final float FRICTION = 2f;
    private static final int PULL_DISTANCE_DP = 60;

    public enum Mode {
        PULL_FROM_END,
        PULL_FORM_TOP_SIMPLE
    }

    public enum State {
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING
    }

    public interface OnPullEventListener {
        void onPullEvent(PullToRefreshBase refreshView, State state, Mode mode);
    }

    private T refreshableView;
    private Mode mode;
    private State state = State.RESET;
    private m<T> onRefreshListener;
    private OnPullEventListener onPullEventListener;
    private final int touchSlop;
    private final int pullDistance;
    private float initialY;
    private boolean beingPulled;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (PULL_DISTANCE_DP * getResources().getDisplayMetrics().density);
        T view = createRefreshableView(context, attrs);
        super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshableView = view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(m<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnPullEventListener(OnPullEventListener listener) {
        onPullEventListener = listener;
    }

    /** Ends the refresh (or a pull) and puts the content back. */
    @Override
    public void d() {
        // Jumps back with scrollTo at once and never shows a loading header or footer, unlike the
        // pull-to-refresh library, which adds loading layouts and scrolls the content back
        // smoothly.
        scrollTo(0, 0);
        setState(State.RESET);
    }

    /** Layout children go into the refreshable view once it exists. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == null || state == State.REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingPulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingPulled) {
                    beingPulled = startsPull(event.getY() - initialY);
                }
                break;
            default:
                break;
        }
        return beingPulled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == null || state == State.REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingPulled = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (!beingPulled) {
                    beingPulled = startsPull(dy);
                }
                if (beingPulled) {
                    pullBy(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingPulled) {
                    beingPulled = false;
                    release();
                }
                return true;
            default:
                return false;
        }
    }

    private boolean startsPull(float dy) {
        if (mode == Mode.PULL_FORM_TOP_SIMPLE) {
            return dy > touchSlop && refreshableView.getScrollY() <= 0;
        }
        return -dy > touchSlop && !refreshableView.canScrollVertically(1);
    }

    private void pullBy(float dy) {
        int distance = (int) (Math.max(0f, mode == Mode.PULL_FORM_TOP_SIMPLE ? dy : -dy) / FRICTION);
        scrollTo(0, mode == Mode.PULL_FORM_TOP_SIMPLE ? -distance : distance);
        setState(distance >= pullDistance ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
    }

    private void release() {
        if (state != State.RELEASE_TO_REFRESH) {
            d();
            return;
        }
        setState(State.REFRESHING);
        if (onRefreshListener == null) {
            return;
        }
        if (mode == Mode.PULL_FORM_TOP_SIMPLE) {
            onRefreshListener.a(this);
        } else {
            onRefreshListener.b(this);
        }
    }

    private void setState(State newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, newState, mode);
        }
    }
}
