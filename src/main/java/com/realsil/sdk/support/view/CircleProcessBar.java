/*
 * Draws a progress ring: an arc on a square centred in the view whose sweep grows with progress,
 * starting at twelve o'clock and running clockwise. Setting radius, stroke width or colour
 * rebuilds the shared Paint through initPaint and, for the first two, recomputes outerRadius.
 * setProgress only stores the value and schedules a redraw. paint is created only by initPaint,
 * which those three setters call.
 */
package com.realsil.sdk.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProcessBar extends View {
    public Paint paint;

    public float radius;
    public float strokeWidth;
    public float outerRadius;
    public int centerX;
    public int centerY;
    public int ringColor;
    public int progress;

    public CircleProcessBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        // Rereads the current width and colour so a new radius keeps values set earlier;
        // setStrokeWidth does the same to keep the radius.
        float strokeWidth = getStrokeWidth();
        int ringColor = getRingColor();
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.ringColor = ringColor;
        // Example: radius 40 and strokeWidth 10 give outerRadius 45.
        this.outerRadius = radius + strokeWidth / 2f;
        initPaint();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        float radius = getRadius();
        int ringColor = getRingColor();
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.ringColor = ringColor;
        this.outerRadius = radius + strokeWidth / 2f;
        initPaint();
    }

    public int getRingColor() {
        return ringColor;
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        initPaint();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets progress be set from a non-UI thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // Zero or negative progress draws nothing.
        if (progress > 0) {
            RectF oval = new RectF();
            // The oval is a square of side 2 × outerRadius around the centre; for a 200×100 view
            // and outerRadius 45 it spans left 55, top 5, right 145, bottom 95.
            oval.left = (centerX - outerRadius);
            oval.top = (centerY - outerRadius);
            oval.right = (centerX - outerRadius) + outerRadius * 2;
            oval.bottom = outerRadius * 2 + (centerY - outerRadius);
            // progress is a percentage: 50 sweeps half the ring.
            canvas.drawArc(oval, -90, ((float) progress / 100) * 360, false, paint);
        }
    }
}
