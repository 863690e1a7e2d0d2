/*
 * Handles touch gestures for AppSwitchView by writing directly into its state fields and
 * restarting its three animators. onDown records the checked state before the touch and starts the
 * press animation. onScroll moves the knob to whichever half of the view the finger is in.
 * onSingleTapUp settles the final state, reading the snapshot onDown took, and then notifies the
 * listener.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tordalia.apps.dravoria.hearingaid.view.AppSwitchView;


public final class SwitchGestureListener
    extends GestureDetector.SimpleOnGestureListener
{

    public final AppSwitchView view;

    public SwitchGestureListener(AppSwitchView view) {
        this.view = view;
    }


    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        AppSwitchView switchView = this.view;
        // A disabled switch returns false here and leaves its state and animators untouched.
        if (!switchView.isEnabled()) {
            return false;
        }
        // This snapshot is what onSingleTapUp compares against to decide whether the state
        // changed.
        switchView.checkedBeforeTouch = switchView.checked;
        // Each animator starts from the view's current rate, so an animation already running
        // carries on from where it is instead of jumping.
        switchView.innerContentAnimator.setFloatValues(switchView.innerContentRate, 0.0f);
        switchView.innerContentAnimator.start();
        switchView.knobExpandAnimator.setFloatValues(switchView.knobExpandRate, 1.0f);
        switchView.knobExpandAnimator.start();
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // The current x position compared with centerX picks the side. The animators restart only
        // when the side changes, so repeated scroll events in the same half do nothing.
        float y = motionEvent2.getX();
        AppSwitchView switchView = this.view;
        if (y > switchView.centerX) {
            if (!switchView.knobOnRight) {
                switchView.knobOnRight = true;
                switchView.knobMoveAnimator.setFloatValues(switchView.knobMoveRate, 1.0f);
                switchView.knobMoveAnimator.start();
                // Moving to the right also hides the inner content. Moving to the left leaves the
                // inner content where it is.
                switchView.innerContentAnimator.setFloatValues(switchView.innerContentRate, 0.0f);
                switchView.innerContentAnimator.start();
            }
        } else if (switchView.knobOnRight) {
            switchView.knobOnRight = false;
            switchView.knobMoveAnimator.setFloatValues(switchView.knobMoveRate, 0.0f);
            switchView.knobMoveAnimator.start();
        }
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        AppSwitchView switchView = this.view;
        // If the knob is still on the side it had before the touch, the tap flips both values. For
        // example, a switch that was off gets knobOnRight false, which equals the snapshot false,
        // so checked becomes true and the knob moves right.
        switchView.checked = switchView.knobOnRight;
        if (switchView.checkedBeforeTouch == switchView.knobOnRight) {
            switchView.checked = !switchView.knobOnRight;
            switchView.knobOnRight = !switchView.knobOnRight;
        }
        if (switchView.knobOnRight) {
            switchView.knobMoveAnimator.setFloatValues(switchView.knobMoveRate, 1.0f);
            switchView.knobMoveAnimator.start();
            switchView.innerContentAnimator.setFloatValues(switchView.innerContentRate, 0.0f);
            switchView.innerContentAnimator.start();
        } else {
            switchView.knobMoveAnimator.setFloatValues(switchView.knobMoveRate, 0.0f);
            switchView.knobMoveAnimator.start();
            switchView.innerContentAnimator.setFloatValues(switchView.innerContentRate, 1.0f);
            switchView.innerContentAnimator.start();
        }
        // Shrinks the knob back after the press expanded it.
        switchView.knobExpandAnimator.setFloatValues(switchView.knobExpandRate, 0.0f);
        switchView.knobExpandAnimator.start();
        // The listener fires only when the state actually changed. It is posted 300ms later and
        // reads checked when it runs.
        if (switchView.checkedChangeListener != null && switchView.checked != switchView.checkedBeforeTouch) {
            switchView.postDelayed(() -> switchView.checkedChangeListener.onToggle(switchView.checked), 300L);
        }
        return true;
    }

}
