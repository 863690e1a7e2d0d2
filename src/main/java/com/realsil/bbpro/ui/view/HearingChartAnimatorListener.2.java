package com.realsil.bbpro.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Both callbacks run the adapter default and then throw NullPointerException, so an attached
 * animator fails at start and at end.
 */
class HearingChartAnimatorListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        throw new NullPointerException();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        throw new NullPointerException();
    }
}
