/*
 * Draws visibleItems rows with currentItem in the middle row and reads the items from a
 * WheelAdapter. Every change of the current item goes through setCurrentItem, which clamps the
 * index to the adapter range and notifies listeners only on a real change. setAdapter resets to 0
 * without notifying anyone. Vertical drags are turned into whole-row steps.
 */
package com.teldetra.hixgo.views.widgets.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the current item sits in the middle row, its neighbours above and below;
 * dragging by a row's height moves the current item by one.
 */
public class WheelView extends View {

    private WheelAdapter<?> adapter;
    private int currentItem;
    /**
     * An odd count keeps one row centred; with 5 rows the middle is row 2.
     */
    private int visibleItems = 5;
    private int backgroundColor = Color.WHITE;
    private int valueColor = 0xFF333333;
    private int textColor = 0xFF999999;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    /**
     * The Y of the last point that caused a step, not only of the first touch.
     */
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Clamping example: with 10 items, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, adapter.getCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : listeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Set directly, so listeners hear nothing about this reset.
        currentItem = 0;
        invalidate();
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // onMeasure derives the height from visibleItems, so a new layout pass is needed.
        requestLayout();
    }

    public void setStyle(Context context, int backgroundColorRes, int valueColorRes, int textColorRes) {
        backgroundColor = context.getResources().getColor(backgroundColorRes);
        valueColor = context.getResources().getColor(valueColorRes);
        textColor = context.getResources().getColor(textColorRes);
        invalidate();
    }

    private float rowHeight() {
        // Before layout the height is 0, so the 40 dp default row height is used instead of
        // dividing zero.
        return getHeight() > 0 ? getHeight() / (float) visibleItems : 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40 dp per row, so 5 rows at density 3 ask for 600 px; resolveSize lets the parent's spec
        // limit or override that.
        int height = (int) (visibleItems * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        if (adapter == null) {
            return;
        }
        float row = rowHeight();
        // Text size is 40% of the row height, with the baseline at 65% of the row.
        paint.setTextSize(row * 0.4f);
        int middle = visibleItems / 2;
        for (int i = 0; i < visibleItems; i++) {
            // With 5 rows and currentItem 1, index runs from -1 to 3; -1 is skipped, which leaves
            // the top row blank.
            int index = currentItem - middle + i;
            if (index < 0 || index >= adapter.getCount()) {
                continue;
            }
            paint.setColor(i == middle ? valueColor : textColor);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, row * i + row * 0.65f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up gives a positive count and moves to later items; the int cast drops
                // partial rows.
                int rows = (int) ((downY - event.getY()) / rowHeight());
                if (rows != 0) {
                    setCurrentItem(currentItem + rows);
                    // Reset only after a step, so the part of the drag beyond whole rows is
                    // dropped, not carried into the next move.
                    downY = event.getY();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
