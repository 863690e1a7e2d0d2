/*
 * An animation update listener whose callback does nothing on each frame.
 */
package com.realsil.bbpro.ui.view;

import android.animation.ValueAnimator;

class FittingReportViewNoOpAnimatorUpdateListener extends Object implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
