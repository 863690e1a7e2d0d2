/*
 * One click-handler class serves three unrelated targets, and the action code fixes how the
 * untyped target is cast: 0 finishes a PrivacyPolicyActivity, 1 dismisses a Dialog, and any other
 * value finishes a UserAgreementActivity.
 */
package app.ota.listeners;

import android.app.Dialog;
import android.view.View;

import com.realsil.bbpro.ui.mine.UnbindDeviceActivity;
import com.realsil.sdk.support.privacy.PrivacyPolicyActivity;
import com.realsil.sdk.support.privacy.UserAgreementActivity;

public final class PolicyClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Its runtime type must match the action code, or the cast in onClick throws
     * ClassCastException when the click happens.
     */
    public final Object target;

    public PolicyClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                PrivacyPolicyActivity privacyPolicyActivity = (PrivacyPolicyActivity) obj;
                privacyPolicyActivity.finish();
                return;
            case 1:
                Dialog dialog = (Dialog) obj;
                int i3 = UnbindDeviceActivity.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            default:
                UserAgreementActivity userAgreementActivity = (UserAgreementActivity) obj;
                userAgreementActivity.finish();
                return;
        }
    }
}
