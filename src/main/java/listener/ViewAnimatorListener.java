package listener;

import android.animation.ValueAnimator;

import com.tordalia.apps.dravoria.hearingaid.view.AppLoadingView;

/**
 * Animation frame listener of AppLoadingView (kind 2): the animated spoke index becomes the
 * view's frame and the view is drawn again.
 */
public final class ViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppLoadingView view;
    public final int kind;

    public ViewAnimatorListener(AppLoadingView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.frame = (Integer) animation.getAnimatedValue();
        view.invalidate();
    }
}
