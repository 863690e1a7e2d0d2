/*
 * Draws a switch whose look depends on three rates in 0..1: knobMoveRate places the knob from left
 * to right, knobExpandRate widens it, and innerContentRate shrinks the white inner layer. Each
 * rate has a 300 ms ValueAnimator with its own SwitchAnimatorUpdateListener, tagged 0, 1 or 2.
 * setOn jumps the state and rates to their end values and redraws. Touches go to a GestureDetector
 * driven by SwitchGestureListener.
 */
package com.tordalia.apps.dravoria.hearingaid.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.realsil.bbpro.R;

import app.ui.SwitchAnimatorUpdateListener;
import app.ui.SwitchGestureListener;
import app.ui.ToggleListener;

/**
 * A sliding on/off switch: a rounded track with a round knob. Touches go through
 * SwitchGestureListener, which animates the knob (move and expand) and the inner content and
 * tells checkedChangeListener about a changed state; setOn changes the state without telling it.
 */
public class AppSwitchView extends View {
    public boolean checked;
    public boolean checkedBeforeTouch;
    public boolean knobOnRight;
    /**
     * Half the current width, recomputed on every size change.
     */
    public float centerX;
    public float innerContentRate = 1.0f;
    public float knobExpandRate;
    public float knobMoveRate;
    /**
     * Runs from 1 down to 0, the reverse of the other two animators, because the on state
     * corresponds to innerContentRate 0 in setOn.
     */
    public final ValueAnimator innerContentAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
    public final ValueAnimator knobExpandAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public final ValueAnimator knobMoveAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public ToggleListener checkedChangeListener;
    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor;

    public AppSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onColor = ContextCompat.getColor(context, R.color.system_theme);
        // All touch handling goes through this detector; onTouchEvent falls back to View's
        // handling only when the detector does not consume the event.
        gestureDetector = new GestureDetector(context, new SwitchGestureListener(this));
        innerContentAnimator.addUpdateListener(new SwitchAnimatorUpdateListener(this, 0));
        knobExpandAnimator.addUpdateListener(new SwitchAnimatorUpdateListener(this, 1));
        knobMoveAnimator.addUpdateListener(new SwitchAnimatorUpdateListener(this, 2));
        innerContentAnimator.setDuration(300L);
        knobExpandAnimator.setDuration(300L);
        knobMoveAnimator.setDuration(300L);
    }

    public final boolean isOn() {
        return checked;
    }

    /**
     * Sets the state and the knob side together and snaps both rates to their end values, without
     * starting any animator or calling checkedChangeListener; knobExpandRate is left as it is.
     */
    public final void setOn(boolean on) {
        checked = on;
        knobOnRight = on;
        knobMoveRate = on ? 1.0f : 0.0f;
        innerContentRate = on ? 0.0f : 1.0f;
        invalidate();
    }

    public final void setOnSwitchStateChangeListener(ToggleListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * Takes a boxed Float, so passing null throws NullPointerException when it is unboxed.
     */
    public final void setInnerContentRate(Float rate) {
        innerContentRate = rate;
        invalidate();
    }

    public final void setKnobExpandRate(float rate) {
        knobExpandRate = rate;
        invalidate();
    }

    public final void setKnobMoveRate(float rate) {
        knobMoveRate = rate;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 48 dp wide and three fifths as high; at a density of 2 that is 96
        // by 57 px, since 96 * 3 / 5 gives 57 with integer division.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(width * 3 / 5, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2.0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2.0f;
        // track: grey when off, theme colour when on, the grey fading with the inner content
        paint.setColor(checked || knobOnRight ? onColor : Color.LTGRAY);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (innerContentRate > 0) {
            paint.setColor(Color.WHITE);
            // The inset grows from 2 to the full radius as innerContentRate falls from 1 to 0;
            // with h = 60 and radius 30, a rate of 0.5 gives 2 + 28 * 0.5 = 16, and at 0 the check
            // above skips the layer entirely.
            float inset = 2 + (radius - 2) * (1 - innerContentRate);
            rect.set(inset, inset, w - inset, h - inset);
            canvas.drawRoundRect(rect, radius - inset, radius - inset, paint);
        }
        // knob: slides from left to right and widens while pressed
        float knob = h - 4;
        // The knob is a circle of diameter h - 4 at rest and becomes up to 20% wider when fully
        // expanded.
        float knobWidth = knob * (1 + 0.2f * knobExpandRate);
        // The knob moves across the free space; with w = 100, h = 60 and no expansion, the knob is
        // 56 wide and the free space is 100 - 4 - 56 = 40, so rate 0 puts it at x = 2 and rate 1
        // at x = 42, leaving 2 px on each side.
        float left = 2 + (w - 4 - knobWidth) * knobMoveRate;
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 0, 1, Color.GRAY);
        rect.set(left, 2, left + knobWidth, 2 + knob);
        canvas.drawRoundRect(rect, knob / 2, knob / 2, paint);
        // The same Paint draws the track on the next frame, so the shadow has to be cleared or the
        // track would be shaded too.
        paint.clearShadowLayer();
    }
}
