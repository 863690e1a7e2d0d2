/*
 * Posted as a task that shows a snackbar over the activity's content view. The icon depends on
 * level: 0 gives info, 1 gives success, and 2 or any other value gives error.
 */
package app.platform;

import androidx.activity.ComponentActivity;

import com.realsil.bbpro.R;
import app.ui.SnackbarUtils;

public final class ShowTipRunnable implements Runnable {
    public final ComponentActivity activity;
    public final String message;
    public final int level;

    public ShowTipRunnable(ComponentActivity activity, String message, int level) {
        this.level = level;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        switch (level) {
            // Default falls through into case 2, so an unknown level such as 5 shows the error
            // icon.
            default:
            case 2:
                // The snackbar is anchored to android.R.id.content, so the activity needs its
                // content view in place when this runs.
                SnackbarUtils.showSnackbar(activity.findViewById(android.R.id.content), R.drawable.app_dialog_tips_notify_error, message);
                break;
            case 1:
                SnackbarUtils.showSnackbar(activity.findViewById(android.R.id.content), R.drawable.app_dialog_tips_notify_success, message);
                break;
            case 0:
                SnackbarUtils.showSnackbar(activity.findViewById(android.R.id.content), R.drawable.app_dialog_tips_notify_info, message);
                break;
        }
    }
}
