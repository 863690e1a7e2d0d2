package com.realsil.bbpro.ui.view;

import android.animation.ValueAnimator;

/**
 * Every frame throws NullPointerException out of the animator's update call.
 */
class HearingChartThrowingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        throw new NullPointerException();
    }
}
