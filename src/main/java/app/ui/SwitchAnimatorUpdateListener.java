/*
 * Feeds the current float of a ValueAnimator into one of three AppSwitchView rates on every frame.
 * The property index chosen at construction decides which rate: 0 sets the inner-content rate, 1
 * the knob-expand rate, and any other value the knob-move rate.
 */
package app.ui;

import android.animation.ValueAnimator;

import com.tordalia.apps.dravoria.hearingaid.view.AppSwitchView;

public final class SwitchAnimatorUpdateListener
    implements ValueAnimator.AnimatorUpdateListener
{


    public final int property;
    public final AppSwitchView view;

    public SwitchAnimatorUpdateListener(AppSwitchView view, int property)
    {
        this.property = property;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        switch (property)
        {
            case 0:
                AppSwitchView appSwitchView = view;
                // getClass() serves only as a null check on view and throws NullPointerException
                // if it is null.
                appSwitchView.getClass();
                // Each branch casts the animated value to Float, so the animator must produce
                // float values.
                appSwitchView.setInnerContentRate((Float) valueAnimator.getAnimatedValue());
                return;
            case 1:
                AppSwitchView appSwitchView2 = view;
                appSwitchView2.getClass();
                appSwitchView2.setKnobExpandRate(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                AppSwitchView appSwitchView3 = view;
                appSwitchView3.getClass();
                appSwitchView3.setKnobMoveRate(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
