package app.ui.progress;

import android.view.View;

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
        // Values 0, 1 and 2 have their own branches; any other value shows the bar. 0 and 1 are the
        // bar's delayed hide and delayed show, 2 its hide and 3 its show.
        switch (action) {
            case 0 -> progressBar.setVisibility(View.GONE);
            case 1 -> progressBar.setVisibility(View.VISIBLE);
            case 2 -> progressBar.hide();
            default -> progressBar.show();
        }
    }

}
