/*
 * Animation update listener whose callback ignores every frame it is given.
 */
package com.realsil.bbpro.ui.view;

import android.animation.ValueAnimator;

class HearingChartUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // do nothing now.
    }
}
