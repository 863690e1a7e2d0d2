/*
 * Handles the confirm button of an AppPromptDialog on the hearing-enhance screen, with two
 * behaviours chosen by which constructor is used. The (activity, dialog) form selects branch 0,
 * which starts a reset of the current program and shows a sync dialog. The (dialog, activity) form
 * selects the other branch, which dismisses the prompt and closes the activity.
 */
package app.fitting.click;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;
import com.realsil.bbpro.R;
import com.realsil.bbpro.ui.HearingViewModel;
import com.realsil.bbpro.ui.dialog.AppPromptDialog;
import com.realsil.bbpro.ui.main.HearingEnhanceActivity;

public final class EnhanceResetConfirmListener implements AppPromptDialog.OnConfirmListener {
    /**
     * Set only by the two constructors: 1 from the (dialog, activity) form and 0 from the
     * (activity, dialog) form. Argument order is the only thing that tells them apart.
     */
    public final int $r8$classId;
    public final AppPromptDialog f$0;
    public final HearingEnhanceActivity f$1;

    public EnhanceResetConfirmListener(AppPromptDialog dialog, HearingEnhanceActivity hearingEnhanceActivity) {
        this.$r8$classId = 1;
        this.f$0 = dialog;
        this.f$1 = hearingEnhanceActivity;
    }

    @Override
    public final void onConfirm() {
        switch (this.$r8$classId) {
            case 0:
                HearingEnhanceActivity hearingEnhanceActivity = this.f$1;
                Dialog dialog = this.f$0;
                int i = HearingEnhanceActivity.DEFAULT_PROGRAM_INDEX;
                Intrinsics.checkNotNullParameter(hearingEnhanceActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // syncFlag must be set before the reset request, because the reset-result observer
                // drops any result that arrives while the flag is false.
                hearingEnhanceActivity.syncFlag = true;
                HearingViewModel hearingViewModel = hearingEnhanceActivity.viewModel;
                Intrinsics.checkNotNull(hearingViewModel);
                hearingViewModel.resetCurrentProgramParam();
                String string = hearingEnhanceActivity.getString(R.string.reset_data);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The sync dialog is shown with reset_data text before the prompt is dismissed.
                hearingEnhanceActivity.showSyncDialog(string);
                dialog.dismiss();
                return;
            default:
                Dialog dialog2 = this.f$0;
                HearingEnhanceActivity hearingEnhanceActivity2 = this.f$1;
                int i2 = HearingEnhanceActivity.DEFAULT_PROGRAM_INDEX;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                Intrinsics.checkNotNullParameter(hearingEnhanceActivity2, "this$0");
                dialog2.dismiss();
                hearingEnhanceActivity2.finish();
                return;
        }
    }

    public EnhanceResetConfirmListener(HearingEnhanceActivity hearingEnhanceActivity, AppPromptDialog dialog) {
        this.$r8$classId = 0;
        this.f$1 = hearingEnhanceActivity;
        this.f$0 = dialog;
    }
}
