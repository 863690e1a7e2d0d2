/*
 * Keeps horizontal drags for the ViewPager by asking its parent not to intercept, and releases a
 * drag to the parent when a move step is more vertical than horizontal. Each move compares only
 * the step since the previous event, in raw screen coordinates. The event is then always passed on
 * to the superclass.
 */
package com.realsil.sdk.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.realsil.sdk.core.logger.ZLogger;

public class MyViewPager extends ViewPager {
    public int lastRawX;
    public int lastRawY;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                int dealtX = 0;
                int dealtY = 0;
                // dealtX and dealtY start at zero on every move, so they hold one step and not a
                // running total. A step of equal width and height keeps the parent blocked.
                dealtX += Math.abs(rawX - lastRawX);
                dealtY += Math.abs(rawY - lastRawY);
                ZLogger.v("dealtX:=" + dealtX);
                ZLogger.v("dealtY:=" + dealtY);
                if (dealtX >= dealtY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastRawX = rawX;
                lastRawY = rawY;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
