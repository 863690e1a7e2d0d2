/*
 * Click handler for the unbind-device screen. Action 0 builds a Dialog from dialog_unbind_device,
 * wires its cancel text to PolicyClickListener action 1, which dismisses that dialog, and wires
 * its unbind text to ActionClickListener with code 6. Any other action finishes the activity.
 */
package app.ota.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.realsil.bbpro.R;
import com.realsil.bbpro.ui.mine.UnbindDeviceActivity;
import ui.adapter.ActionClickListener;

public final class UnbindClickListener implements View.OnClickListener {
    public final int action;
    public final UnbindDeviceActivity activity;

    public UnbindClickListener(UnbindDeviceActivity unbindDeviceActivity, int i) {
        this.action = i;
        this.activity = unbindDeviceActivity;
    }

    public final void onClick(View view) {
        int i = this.action;
        Activity activity2 = this.activity;
        switch (i) {
            case 0:
                int i2 = UnbindDeviceActivity.DEFAULT_VALUE;
                // Inflated with a null parent, so the XML root's layout params are not applied;
                // the Dialog window hosts the view instead.
                View inflate = LayoutInflater.from(activity2).inflate(R.layout.dialog_unbind_device, null);
                TextView textView = (TextView) inflate.findViewById(R.id.dialog_cancel_tv);
                TextView textView2 = (TextView) inflate.findViewById(R.id.dialog_unbind_tv);
                Dialog dialog = new Dialog(activity2, R.style.ActionSheetDialogStyle);
                dialog.setContentView(inflate);
                dialog.show();
                // Both listeners are attached after show, and both receive the same Dialog
                // instance.
                textView.setOnClickListener(new PolicyClickListener(1, dialog));
                textView2.setOnClickListener(new ActionClickListener(6, (UnbindDeviceActivity) activity2, dialog));
                return;
            default:
                int i3 = UnbindDeviceActivity.DEFAULT_VALUE;
                activity2.finish();
                return;
        }
    }
}
