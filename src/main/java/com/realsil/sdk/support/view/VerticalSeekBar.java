/*
 * Shows a seek bar vertically at 90 or 270 degrees. isRuntimeMode separates two behaviours. On a
 * device it keeps the superclass's measuring, sizing, drawing and touch handling, and on an angle
 * change it asks a VerticalSeekBarWrapper parent to lay it out again. In the layout editor it
 * swaps width and height itself, rotates the canvas and maps touches to progress. Key handling
 * applies in both, with D-pad up and down moving progress in a direction set by the angle, and
 * setProgressInternal applies those changes and resyncs the size-dependent layout.
 */
package com.realsil.sdk.support.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.view.ViewCompat;

import app.log.LogUtil;

import app.res.StyleableIds;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class VerticalSeekBar extends AppCompatSeekBar {
    /**
     * True between an edit-mode ACTION_DOWN and the matching UP or CANCEL.
     */
    public boolean touchInProgress;
    /**
     * Only 90 or 270; 90 puts progress 0 at the top, 270 at the bottom (see onDraw and
     * updateProgressFromTouch).
     */
    public int rotationAngle = 90;
    /**
     * Cached reflective handle for ProgressBar's declared setProgress(int, boolean), looked up on
     * first use.
     */
    public Method setProgressMethod;


    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void init(Context context, AttributeSet attributeSet, int defStyle) {
        // Fixing the direction to left-to-right keeps the progress direction depending only on
        // rotationAngle.
        ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_LTR);
        if (attributeSet != null) {
            TypedArray arr = context.obtainStyledAttributes(attributeSet, StyleableIds.VerticalSeekBar, defStyle, 0);
            int angle = arr.getInteger(StyleableIds.VerticalSeekBar_seekBarRotation, 0);
            // Any other attribute value, including the default 0 when the attribute is absent,
            // keeps the 90 set at declaration.
            if (angle == 90 || angle == 270) {
                this.rotationAngle = angle;
            }
            arr.recycle();
        }
    }

    public int getRotationAngle() {
        return this.rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        // Rejects anything but 90 or 270; setting the current angle again does nothing.
        if ((rotationAngle == 90 || rotationAngle == 270 ? 1 : 0) == 0) {
            throw new IllegalArgumentException(LogUtil.concat("Invalid angle specified :", rotationAngle));
        } else if (this.rotationAngle != rotationAngle) {
            this.rotationAngle = rotationAngle;
            // On a device the wrapper parent lays the bar out again with its own size; in the
            // editor a plain layout pass is enough because measuring swaps the axes here.
            if (isRuntimeMode()) {
                VerticalSeekBarWrapper wrapper = getWrapper();
                if (wrapper != null) {
                    wrapper.layoutChildSeekBar(wrapper.getWidth(), wrapper.getHeight());
                }
            } else {
                requestLayout();
            }
        }
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isRuntimeMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Edit mode: measures as a horizontal bar with the specs swapped, then swaps the result;
        // for example a measured 300×48 becomes 48×300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // A fixed layout height overrides the measured length.
        if (isInEditMode() && params != null && params.height >= 0) {
            setMeasuredDimension(getMeasuredHeight(), params.height);
        } else {
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldwidth, int oldheight) {
        if (isRuntimeMode()) {
            super.onSizeChanged(width, height, oldwidth, oldheight);
        } else {
            // In edit mode the sizes are passed swapped so the superclass lays its track along the
            // long side.
            super.onSizeChanged(height, width, oldheight, oldwidth);
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (!isRuntimeMode()) {
            // Edit mode only: for 90 the rotation plus shift makes the horizontal track run top to
            // bottom; for 270 it runs bottom to top.
            switch (this.rotationAngle) {
                case 90:
                    canvas.rotate(90.0f);
                    canvas.translate(0.0f, (float) (-getWidth()));
                    break;
                case 270:
                    canvas.rotate(-90.0f);
                    canvas.translate((float) (-getHeight()), 0.0f);
                    break;
                default:
                    break;
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // step starts at -1 and flips to +1 only for the key pointing toward increasing progress:
        // DOWN at 90, UP at 270.
        int step = -1;
        int direction = 0;
        if (isEnabled()) {
            boolean changeProgress = false;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP /*19*/:
                    if (this.rotationAngle == 270) {
                        step = 1;
                    }
                    direction = step;
                    changeProgress = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN /*20*/:
                    if (this.rotationAngle == 90) {
                        step = 1;
                    }
                    direction = step;
                    changeProgress = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT /*21*/:
                case KeyEvent.KEYCODE_DPAD_RIGHT /*22*/:
                    // Left and right return false without reaching the superclass, so they never
                    // move progress.
                    return false;
            }
            if (changeProgress) {
                // Example: progress 50, increment 5, angle 270, UP gives 55; at progress 100 of
                // max 100 the result 105 is out of range, so nothing changes but the key is still
                // consumed.
                int newProgress = getProgress() + (getKeyProgressIncrement() * direction);
                if (newProgress >= 0 && newProgress <= getMax()) {
                    setProgressInternal(newProgress);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRuntimeMode()) {
            // On a device the superclass moves the thumb; when it takes the gesture, parents such
            // as a scrolling container are told not to intercept until UP or CANCEL.
            boolean ret = super.onTouchEvent(event);
            if (ret) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN /*0*/:
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        }
                        break;
                    case MotionEvent.ACTION_UP /*1*/:
                    case MotionEvent.ACTION_CANCEL /*3*/:
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                        }
                        break;
                }
            }
            return ret;
        } else if (!isEnabled()) {
            return false;
        } else {
            // Edit mode handles the gesture itself: DOWN marks the press and jumps to the touch
            // point, MOVE follows it while pressed, UP sets the final value and CANCEL only clears
            // the press state.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN /*0*/:
                    setPressed(true);
                    this.touchInProgress = true;
                    updateProgressFromTouch(event);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP /*1*/:
                    if (this.touchInProgress) {
                        updateProgressFromTouch(event);
                        this.touchInProgress = false;
                        setPressed(false);
                    } else {
                        // An UP with no preceding DOWN still sets progress from the touch point
                        // and releases the parent.
                        this.touchInProgress = true;
                        updateProgressFromTouch(event);
                        this.touchInProgress = false;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    invalidate();
                    return true;
                case MotionEvent.ACTION_MOVE /*2*/:
                    if (this.touchInProgress) {
                        updateProgressFromTouch(event);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL /*3*/:
                    if (this.touchInProgress) {
                        this.touchInProgress = false;
                        setPressed(false);
                    }
                    invalidate();
                    return true;
                default:
                    return true;
            }
        }
    }

    public void updateProgressFromTouch(MotionEvent event) {
        // Padding is read as left and right because the bar's own padding runs along the unrotated
        // horizontal track.
        int topPadding = super.getPaddingLeft();
        int bottomPadding = super.getPaddingRight();
        int height = (getHeight() - topPadding) - bottomPadding;
        int y = (int) event.getY();
        float scale = 0.0f;
        float f = 0.0f;
        // Example: height 200 with both paddings 10 gives 180 usable; at 90 a touch at y=100 gives
        // f=90, scale 0.5, progress 50 of 100, and at 270 the same touch gives f=(200-10)-100=90
        // as well.
        switch (this.rotationAngle) {
            case 90:
                f = (float) (y - topPadding);
                break;
            case 270:
                f = (float) ((getHeight() - topPadding) - y);
                break;
        }
        // Touches before the track start clamp to 0 and beyond its end to 1; a zero usable height
        // leaves scale at 0.
        if (f < 0.0f) {
            scale = 0.0f;
        } else if (height != 0) {
            scale = f > height ? 1.0f : f / ((float) height);
        }
        setProgressInternal((int) (scale * getMax()));
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // In edit mode the size-dependent layout is refreshed so the thumb moves to the new value.
        if (!isRuntimeMode()) {
            onSizeChanged(super.getWidth(), super.getHeight(), 0, 0);
        }
    }

    private VerticalSeekBarWrapper getWrapper() {
        ViewParent parent = getParent();
        // Returns null unless the direct parent is a VerticalSeekBarWrapper.
        return parent instanceof VerticalSeekBarWrapper ? (VerticalSeekBarWrapper) parent : null;
    }

    public synchronized void setProgressInternal(int progress) {
        // The method is looked up once; if it is missing the plain setProgress below is used.
        if (this.setProgressMethod == null) {
            try {
                this.setProgressMethod = ProgressBar.class.getDeclaredMethod("setProgress", new Class[]{Integer.TYPE, Boolean.TYPE});
                this.setProgressMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
            }
        }
        if (this.setProgressMethod != null) {
            try {
                // Calls the two-argument setProgress with true; an exception from the call is
                // dropped and progress stays as it was.
                this.setProgressMethod.invoke(this, new Object[]{Integer.valueOf(progress), Boolean.valueOf(true)});
            } catch (IllegalArgumentException e2) {
            } catch (IllegalAccessException e3) {
            } catch (InvocationTargetException e4) {
            }
        } else {
            super.setProgress(progress);
        }
        // Re-running onSizeChanged with zero old sizes makes the superclass recompute its track
        // and thumb positions for the new progress.
        onSizeChanged(super.getWidth(), super.getHeight(), 0, 0);
    }

    public boolean isRuntimeMode() {
        // isInEditMode is true in layout editor previews.
        return !isInEditMode();
    }
}
