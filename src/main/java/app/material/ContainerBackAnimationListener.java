/*
 * One animator listener serves two containers, and mode picks which. Mode 0 passes each animated
 * Float to a rounded-corner layout as its corner radius. Any other mode hands the frame to the
 * DrawerLayout scrim-close listener.
 */
package app.material;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.navigation.DrawerLayoutUtils;

public final class ContainerBackAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final ViewGroup container;

    public ContainerBackAnimationListener(ViewGroup container, int mode) {
        this.mode = mode;
        this.container = container;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The container must match the mode, a ClippableRoundedCornerLayout for 0 and a
        // DrawerLayout otherwise; a mismatch throws ClassCastException on the first frame.
        switch (this.mode) {
            case 0:
                ((ClippableRoundedCornerLayout) this.container)
                        .updateCornerRadius((Float) valueAnimator.getAnimatedValue());
                return;
            default:
                // The scrim listener is fetched again on every frame.
                DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener((DrawerLayout) this.container)
                        .onAnimationUpdate(valueAnimator);
        }
    }
}
