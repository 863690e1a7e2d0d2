/*
 * An animation update listener whose callback throws a NullPointerException through throw null on
 * every frame.
 */
package com.realsil.bbpro.ui.view;

import android.animation.ValueAnimator;

class FittingReportViewThrowingAnimatorUpdateListener extends Object implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        throw null;
    }
}
