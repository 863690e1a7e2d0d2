/*
 * An animator update listener whose per-frame callback has an empty body, so frame updates change
 * nothing.
 */
package com.realsil.bbpro.ui.view;

import android.animation.ValueAnimator;

class FittingReportSingleView$1 implements ValueAnimator.AnimatorUpdateListener {
    FittingReportSingleView$1() {
    }
    
    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
    }
}
