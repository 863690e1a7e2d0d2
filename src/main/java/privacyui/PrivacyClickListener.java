package privacyui;

import android.os.Bundle;
import android.view.View;

import com.realsil.sdk.support.privacy.PrivacyDialogFragment;

/**
 * The agreement dialog's buttons: 0 submits (agreed, with the "don't show again" box), 1 rejects
 * and closes the hosting screen. Either way the answer goes to the host as the fragment result
 * "privacy" and the dialog closes.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final PrivacyDialogFragment fragment;
    public final int kind;

    public PrivacyClickListener(PrivacyDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Bundle result = new Bundle();
        result.putBoolean("agreed", kind == 0);
        result.putBoolean("not_show_again", kind == 0 && fragment.checkBox.isChecked());
        fragment.getParentFragmentManager().setFragmentResult("privacy", result);
        fragment.dismiss();
        if (kind != 0) {
            fragment.requireActivity().finish();
        }
    }
}
