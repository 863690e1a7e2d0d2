/*
 * Animator listener that runs the adapter's default start and end handling and then throws a
 * NullPointerException from each, so any animator using it throws as soon as it starts.
 */
package com.realsil.bbpro.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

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
