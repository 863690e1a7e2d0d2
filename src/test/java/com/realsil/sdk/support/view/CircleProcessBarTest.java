/*
 * Draws CircleProcessBar at progress 50 onto a Canvas subclass that only records the sweep angle
 * passed to drawArc, and expects half a circle, 180 degrees. If onDraw calls drawArc more than
 * once, the last sweep is the one checked.
 */
package com.realsil.sdk.support.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleProcessBarTest {

    @Test
    public void ringSweepsTheProgressShareOfTheCircle() {
        CircleProcessBar bar = new CircleProcessBar(RuntimeEnvironment.getApplication(), null);
        bar.setRingColor(Color.BLUE);
        bar.setProgress(50);
        // An array, so the anonymous Canvas can write the value the test reads afterwards.
        float[] sweep = new float[1];
        bar.onDraw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                sweep[0] = sweepAngle;
            }
        });
        // A tolerance of 0.01 allows for float rounding when the share is scaled to degrees.
        assertEquals(180f, sweep[0], 0.01f);
    }
}
