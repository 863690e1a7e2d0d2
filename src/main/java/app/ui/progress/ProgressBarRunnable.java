package app.ui.progress;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * One runnable carries four progress-bar actions, chosen by action.
 */
public final class ProgressBarRunnable implements Runnable {

    public final ContentLoadingProgressBar progressBar;
    public final int action;


    public ProgressBarRunnable(ContentLoadingProgressBar progressBar, int action) {
        this.action = action;
        this.progressBar = progressBar;
    }


    @Override
    public final void run() {
        // Values 0, 1 and 2 have their own branches; any other value runs c.
        switch (action) {
            case 0 -> ContentLoadingProgressBar.d(progressBar);
            case 1 -> ContentLoadingProgressBar.b(progressBar);
            case 2 -> ContentLoadingProgressBar.a(progressBar);
            default -> ContentLoadingProgressBar.c(progressBar);
        }
    }

}
