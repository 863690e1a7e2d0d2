/*
 * Shrinks and fades ViewPager pages as they move away from the centre, and hides pages more than
 * one page width off.
 */
package com.realsil.sdk.support.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.65f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        if (position < -1f) {
            page.setAlpha(0f);

        } else if (position <= 1f) {
            // Scale falls linearly with distance to a floor of 0.65 and alpha follows from 0.5 up
            // to 1; at position 0.2, scale is 0.8 and alpha 0.5 + 0.15/0.35 × 0.5 ≈ 0.71.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            float alpha = MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA);
            page.setAlpha(alpha);

        } else {
            page.setAlpha(0f);
        }
    }
}
