/*
 * Makes a NestedScrollView give up gestures that are mostly horizontal, and optionally vertical
 * ones too. onInterceptTouchEvent sums the absolute movement since the last ACTION_DOWN in the
 * public delta fields and decides again on each move. setNeedScroll switches whether moves that
 * are mostly vertical are intercepted.
 */
package com.realsil.sdk.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {

    /**
     * When false, moves that are not mostly horizontal are also left to the children.
     */
    public boolean needScroll = true;
    public float lastTouchX;
    public float lastTouchY;
    public float totalDeltaX;
    public float totalDeltaY;

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The totals restart at each touch down, so an earlier gesture does not bias the
                // next one.
                totalDeltaX = 0.0f;
                totalDeltaY = 0.0f;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();
                final float dx = Math.abs(x - lastTouchX);
                final float dy = Math.abs(y - lastTouchY);
                totalDeltaX += dx;
                totalDeltaY += dy;
                lastTouchX = x;
                lastTouchY = y;

                // The comparison uses sums over the whole gesture: moves of (5,2) then (1,6) give
                // 6 against 8, so the vertical branch returns needScroll, and ties go there too.
                // Moves return here without reaching the superclass.
                if (totalDeltaX > totalDeltaY) {
                    return false;
                } else {
                    return needScroll;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }
}
