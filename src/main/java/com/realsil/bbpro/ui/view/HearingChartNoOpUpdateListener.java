/*
 * Animator update listener whose callback has an empty body, so every frame update is ignored.
 */
package com.realsil.bbpro.ui.view;

import android.animation.ValueAnimator;

class HearingChartNoOpUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
