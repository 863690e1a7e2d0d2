/*
 * Runs a 20-second countdown for a TimeoutDialog, writing the remaining whole seconds into its
 * message each second and enabling its positive button once time runs out.
 */
package app.webui;

import android.os.CountDownTimer;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.support.ui.TimeoutDialog;

import java.util.Locale;

public final class TimeoutCountDownTimer extends CountDownTimer {
    public final TimeoutDialog dialog;

    public TimeoutCountDownTimer(final TimeoutDialog dialog) {
        // 20000 ms in total, with a tick every 1000 ms.
        super(20000L, 1000L);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        final TimeoutDialog dialog = this.dialog;
        try {
            // Seconds are rounded down: 19999 ms left shows 19. The button stays disabled until
            // the timer finishes.
            dialog.messageView.setText(String.format(Locale.US, dialog.message, millisUntilFinished / 1000L));
            dialog.positiveButton.setEnabled(false);
        } catch (Exception exc) {
            ZLogger.e(exc.toString());
        }
    }

    @Override
    public void onFinish() {
        final TimeoutDialog dialog = this.dialog;
        try {
            // The message switches to the dialog's timeout title.
            dialog.messageView.setText(dialog.timeoutTitle);
            dialog.positiveButton.setEnabled(true);
        } catch (Exception exc) {
            ZLogger.e(exc.toString());
        }
    }
}
