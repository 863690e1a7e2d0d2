package app.fitting.click;

import android.content.DialogInterface;

/**
 * Click handler for dialog buttons. Action 0 ignores the click, and any other action dismisses the
 * dialog.
 */
public final class ScanDialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;

    public ScanDialogButtonListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                // Nothing to do for this button
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
