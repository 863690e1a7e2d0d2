package a4;

import com.realsil.bbpro.ui.WelcomeActivity;

/**
 * The delayed move on from the splash screen, posted by WelcomeActivity (source 1, agreement
 * already stored) and by its consent popup (source 0, just agreed). Both go to the home screen.
 */
public final class DelayedLaunchTask implements Runnable {
    public final WelcomeActivity activity;
    public final int source;

    public DelayedLaunchTask(WelcomeActivity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void run() {
        activity.redirectToHome();
    }
}
