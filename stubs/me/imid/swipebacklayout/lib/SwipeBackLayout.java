/*
 * Catches a horizontal drag that starts near the left edge, moves the content child with the
 * finger, and finishes the activity when the drag is released far enough. Unlike the library's
 * SwipeBackLayout, it ignores the right and bottom edge flags, snaps the content into place
 * without animation, and draws no shadow or scrim.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the swipe-back library's SwipeBackLayout (no registry serves it), with the members the
 * app and app.SwipeBackActivity use. A FrameLayout put between the activity's window and its content:
 * a drag that starts within EDGE_SIZE_DP of an enabled edge (flag 1, the left edge, is the only one
 * tracked) moves the content with the finger; released past a third of the width it finishes the
 * activity, otherwise the content goes back.
 */
public class SwipeBackLayout extends FrameLayout {

    private static final int EDGE_LEFT = 1;
    private static final int EDGE_SIZE_DP = 20;
    private static final float FINISH_FRACTION = 0.3f;

    private final Activity activity;
    private final int touchSlop;
    private final int edgeSize;
    private int edgeFlags;
    private boolean enableGesture = true;
    private boolean fromEdge;
    private boolean dragging;
    private float initialX;
    private float initialY;

    public SwipeBackLayout(Context context) {
        super(context);
        activity = (Activity) context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (EDGE_SIZE_DP * getResources().getDisplayMetrics().density);
    }

    /** Sets the edges a swipe may start from (bit flags; 1 = left). */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    /** Switches the swipe gesture on or off. */
    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Moves the window's content into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event) && dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!track(event)) {
            return false;
        }
        View content = getChildAt(0);
        int action = event.getActionMasked();
        if (dragging && content != null) {
            float dx = Math.max(0f, event.getX() - initialX);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                fromEdge = false;
                if (action == MotionEvent.ACTION_UP && dx > getWidth() * FINISH_FRACTION) {
                    content.setTranslationX(getWidth());
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } else {
                    content.setTranslationX(0);
                }
            } else {
                content.setTranslationX(dx);
            }
        }
        return true;
    }

    /** Follows a gesture from the left edge; false when no swipe-back gesture is under way. */
    private boolean track(MotionEvent event) {
        if (!enableGesture || (edgeFlags & EDGE_LEFT) == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                fromEdge = initialX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - initialX;
                if (fromEdge && !dragging && dx > touchSlop && dx > Math.abs(event.getY() - initialY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return fromEdge || dragging;
    }
}
