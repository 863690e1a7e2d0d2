/*
 * Shows an error snackbar on the listening-fitting screen when the chosen earbud is not connected.
 * Selector 0 reports left_disconnected, and any other value reports right_disconnected. The
 * snackbar is attached to the activity's android.R.id.content view and uses the error notification
 * icon.
 */
package app.fitting.click;

import android.view.View;

import app.ui.SnackbarUtils;
import kotlin.jvm.internal.Intrinsics;
import com.realsil.bbpro.R;
import com.realsil.bbpro.ui.main.ListeningFittingActivity;

public final class FittingDisconnectRunnable implements Runnable {
    public final int $r8$classId;
    public final ListeningFittingActivity f$0;

    public FittingDisconnectRunnable(ListeningFittingActivity listeningFittingActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = listeningFittingActivity;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ListeningFittingActivity listeningFittingActivity = this.f$0;
                Intrinsics.checkNotNullParameter(listeningFittingActivity, "this$0");
                View findViewById = listeningFittingActivity.findViewById(android.R.id.content);
                String string = listeningFittingActivity.getString(R.string.left_disconnected);
                SnackbarUtils.showSnackbar(findViewById, R.drawable.app_dialog_tips_notify_error, string);
                return;
            default:
                ListeningFittingActivity listeningFittingActivity2 = this.f$0;
                Intrinsics.checkNotNullParameter(listeningFittingActivity2, "this$0");
                View findViewById2 = listeningFittingActivity2.findViewById(android.R.id.content);
                String string2 = listeningFittingActivity2.getString(R.string.right_disconnected);
                SnackbarUtils.showSnackbar(findViewById2, R.drawable.app_dialog_tips_notify_error, string2);
                return;
        }
    }
}
