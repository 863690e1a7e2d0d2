/*
 * Click listener that dispatches on a stored action code; code 0 cancels the target, which then
 * has to be a TimeoutDialog.
 */
package app.webui;

import android.view.KeyEvent;
import android.view.View;

import com.realsil.sdk.support.ui.TimeoutDialog;

public final class TimeoutCancelListener implements View.OnClickListener {
    public final int clickAction;
    public final KeyEvent.Callback target;

    public TimeoutCancelListener(final KeyEvent.Callback target, final int clickAction) {
        this.clickAction = clickAction;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Any other code does nothing; with code 0, a target that is not a TimeoutDialog fails the
        // cast with a ClassCastException.
        switch (clickAction) {
            case 0:
                ((TimeoutDialog) target).cancel();
                break;
            default:
                break;
        }
    }
}
