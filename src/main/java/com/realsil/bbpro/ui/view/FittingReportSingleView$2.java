/*
 * An animator update listener with a no-argument constructor; its per-frame callback does no
 * drawing and ends by throwing.
 */
package com.realsil.bbpro.ui.view;

import android.animation.ValueAnimator;

class FittingReportSingleView$2 implements ValueAnimator.AnimatorUpdateListener {
    FittingReportSingleView$2() {
    }
    
    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        throw null;
    }
}
