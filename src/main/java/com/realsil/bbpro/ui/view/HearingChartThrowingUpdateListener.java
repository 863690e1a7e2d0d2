/*
 * Animator update listener that throws a NullPointerException on the first frame update it
 * receives.
 */
package com.realsil.bbpro.ui.view;

import android.animation.ValueAnimator;

class HearingChartThrowingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        throw new NullPointerException();
    }
}
