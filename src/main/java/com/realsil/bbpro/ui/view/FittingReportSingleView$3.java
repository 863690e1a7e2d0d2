/*
 * An animator listener adapter that overrides the start and end callbacks. Each callback first
 * lets the adapter base run, then reads the chart view's default axis line width constant into a
 * local, and then throws.
 */
package com.realsil.bbpro.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FittingReportSingleView$3 extends AnimatorListenerAdapter {
    FittingReportSingleView$3() {
    }
    
    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // The constant is 1.0 and is in dp; it is not converted to pixels here.
        float lineWidth = FittingReportSingleView.DEFAULT_COORDINATE_LINE_WIDTH;
        throw null;
    }
    
    @Override
    public void onAnimationStart(final Animator animation) {
        super.onAnimationStart(animation);
        float lineWidth = FittingReportSingleView.DEFAULT_COORDINATE_LINE_WIDTH;
        throw null;
    }
}
