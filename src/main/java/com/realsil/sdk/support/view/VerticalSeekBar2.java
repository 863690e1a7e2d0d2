/*
 * Shows a seek bar always turned so progress grows from bottom to top: measuring and sizing swap
 * width and height for the superclass, drawing rotates the canvas by -90 degrees, and touches map
 * the vertical position to progress. Every progress change re-runs onSizeChanged so the thumb is
 * placed again.
 */
package com.realsil.sdk.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar2 extends AppCompatSeekBar {


    public Drawable thumb;

    public Drawable getThumbCompat() {
        return thumb;
    }

    @Override
    public final void invalidate(int l, int t, int r, int b) {
        Drawable drawable = getBackground();
        if (getThumbCompat() != null && drawable != null) {
            Rect bounds = getThumb().getBounds();
            // Moves the background's touch hotspot to the thumb, converting its bounds from the
            // unrotated track into view coordinates.
            drawable.setHotspotBounds(bounds.centerY(), getHeight() - bounds.right - bounds.width() + getThumbOffset() - bounds.width(),
                    bounds.centerY(), getHeight() - bounds.left - getThumbOffset() * 2 + bounds.width());
        }
        super.invalidate(l, t, r, b);
    }

    public VerticalSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public final void onDraw(Canvas c) {
        // Rotating -90 and shifting by the height places the start of the track at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Progress is measured from the bottom: with max 100 and height 200, y=50 gives
                // 100 - 25 = 75 and y=0 gives 100; ProgressBar clamps out-of-range values.
                setProgress(getMax() - (int) (((float) getMax() * event.getY()) / (float) getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
        }
        // While enabled every event is consumed, including ones that do not change progress.
        return true;
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }


    @Override
    public void setThumb(Drawable thumb) {
        // Kept so getThumbCompat can report the thumb.
        this.thumb = thumb;
        super.setThumb(thumb);
    }
}
