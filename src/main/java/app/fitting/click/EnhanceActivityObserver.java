/*
 * Handles updates for the hearing-enhance screen as a lifecycle Observer. The constructor int
 * chooses which branch of onChanged runs for the whole life of the instance. The branches
 * highlight the four enhance-mode panels, mirror three effect switches, close the progress dialog,
 * prompt on an initialisation failure, or report the result of a program reset. The reset branch
 * pairs with EnhanceResetConfirmListener: that listener sets syncFlag before asking the view model
 * to reset, and the default branch here consumes the flag, so each reset gives at most one
 * message. All branches write to the same HearingEnhanceActivity, whose binding must be non-null
 * while updates arrive.
 */
package app.fitting.click;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.realsil.bbpro.ui.CompensationBandEqInfo;
import app.platform.ShowTipRunnable;
import kotlin.jvm.internal.Intrinsics;
import com.realsil.bbpro.R;
import com.realsil.bbpro.databinding.ActivityHearingEnhanceBinding;
import com.realsil.bbpro.ui.dialog.AppPromptDialog;
import com.realsil.bbpro.ui.dialog.BaseProgressDialog;
import com.realsil.bbpro.ui.main.HearingEnhanceActivity;
import com.realsil.sdk.dravoria.hearingaid.algorithm.BeamformingEffect;
import com.realsil.sdk.dravoria.hearingaid.algorithm.ImpulseNoiseReduction;
import com.realsil.sdk.dravoria.hearingaid.algorithm.NoiseReductionEffect;

public final class EnhanceActivityObserver implements Observer {
    /**
     * Chooses the branch of onChanged: 0 is the mode index, 1 the EQ update, 2 noise reduction, 3
     * beamforming, 4 impulse noise reduction, 5 the initialisation result, and any other value the
     * reset result.
     */
    public final int $r8$classId;
    /**
     * The activity whose fields and views every branch reads and writes.
     */
    public final HearingEnhanceActivity f$0;

    public EnhanceActivityObserver(HearingEnhanceActivity hearingEnhanceActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = hearingEnhanceActivity;
    }

    /**
     * Each branch casts obj to the type it expects, so an instance must be registered on a feed of
     * that type; a non-null value of another type fails at the cast.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                HearingEnhanceActivity hearingEnhanceActivity = this.f$0;
                Integer num = (Integer) obj;
                int i = HearingEnhanceActivity.DEFAULT_PROGRAM_INDEX;
                Intrinsics.checkNotNullParameter(hearingEnhanceActivity, "this$0");
                // A null index fails this check before programIndex is written.
                Intrinsics.checkNotNull(num);
                int intValue = num.intValue();
                // programIndex is stored before any view changes, so it updates even for an index
                // that has no panel.
                hearingEnhanceActivity.programIndex = intValue;
                ActivityHearingEnhanceBinding activityHearingEnhanceBinding = hearingEnhanceActivity.binding;
                Intrinsics.checkNotNull(activityHearingEnhanceBinding);
                // All four panels are reset to unchecked first, so at most one stays checked. For
                // example, 2 leaves only llEnhanceMode3 checked, while 4 or -1 leave all four
                // unchecked.
                activityHearingEnhanceBinding.llEnhanceMode1.setBackgroundResource(R.drawable.bg_enhance_unchecked);
                ActivityHearingEnhanceBinding activityHearingEnhanceBinding2 = hearingEnhanceActivity.binding;
                Intrinsics.checkNotNull(activityHearingEnhanceBinding2);
                activityHearingEnhanceBinding2.llEnhanceMode2.setBackgroundResource(R.drawable.bg_enhance_unchecked);
                ActivityHearingEnhanceBinding activityHearingEnhanceBinding3 = hearingEnhanceActivity.binding;
                Intrinsics.checkNotNull(activityHearingEnhanceBinding3);
                activityHearingEnhanceBinding3.llEnhanceMode3.setBackgroundResource(R.drawable.bg_enhance_unchecked);
                ActivityHearingEnhanceBinding activityHearingEnhanceBinding4 = hearingEnhanceActivity.binding;
                Intrinsics.checkNotNull(activityHearingEnhanceBinding4);
                activityHearingEnhanceBinding4.llEnhanceMode4.setBackgroundResource(R.drawable.bg_enhance_unchecked);
                if (intValue != 0) {
                    if (intValue != 1) {
                        if (intValue != 2) {
                            if (intValue == 3) {
                                ActivityHearingEnhanceBinding activityHearingEnhanceBinding5 = hearingEnhanceActivity.binding;
                                Intrinsics.checkNotNull(activityHearingEnhanceBinding5);
                                activityHearingEnhanceBinding5.llEnhanceMode4.setBackgroundResource(R.drawable.bg_enhance_checked);
                                return;
                            }
                            return;
                        }
                        ActivityHearingEnhanceBinding activityHearingEnhanceBinding6 = hearingEnhanceActivity.binding;
                        Intrinsics.checkNotNull(activityHearingEnhanceBinding6);
                        activityHearingEnhanceBinding6.llEnhanceMode3.setBackgroundResource(R.drawable.bg_enhance_checked);
                        return;
                    }
                    ActivityHearingEnhanceBinding activityHearingEnhanceBinding7 = hearingEnhanceActivity.binding;
                    Intrinsics.checkNotNull(activityHearingEnhanceBinding7);
                    activityHearingEnhanceBinding7.llEnhanceMode2.setBackgroundResource(R.drawable.bg_enhance_checked);
                    return;
                }
                ActivityHearingEnhanceBinding activityHearingEnhanceBinding8 = hearingEnhanceActivity.binding;
                Intrinsics.checkNotNull(activityHearingEnhanceBinding8);
                activityHearingEnhanceBinding8.llEnhanceMode1.setBackgroundResource(R.drawable.bg_enhance_checked);
                return;
            case 1:
                HearingEnhanceActivity hearingEnhanceActivity2 = this.f$0;
                CompensationBandEqInfo fixedBandEqParams = (CompensationBandEqInfo) obj;
                int i2 = HearingEnhanceActivity.DEFAULT_PROGRAM_INDEX;
                Intrinsics.checkNotNullParameter(hearingEnhanceActivity2, "this$0");
                // The EQ value itself is never read. Any update, including null, closes
                // progressDialog if it is on screen.
                Dialog dialog = hearingEnhanceActivity2.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    BaseProgressDialog baseProgressDialog = hearingEnhanceActivity2.progressDialog;
                    if (baseProgressDialog != null) {
                        baseProgressDialog.dismiss();
                        return;
                    }
                    return;
                }
                return;
            // Mirrors the noise-reduction state onto svNoiseReduction from isOn() of each update;
            // a null effect fails the check.
            case 2:
                HearingEnhanceActivity hearingEnhanceActivity3 = this.f$0;
                NoiseReductionEffect noiseReductionEffect = (NoiseReductionEffect) obj;
                int i3 = HearingEnhanceActivity.DEFAULT_PROGRAM_INDEX;
                Intrinsics.checkNotNullParameter(hearingEnhanceActivity3, "this$0");
                Intrinsics.checkNotNull(noiseReductionEffect);
                ActivityHearingEnhanceBinding activityHearingEnhanceBinding9 = hearingEnhanceActivity3.binding;
                Intrinsics.checkNotNull(activityHearingEnhanceBinding9);
                activityHearingEnhanceBinding9.svNoiseReduction.setOn(noiseReductionEffect.isOn());
                return;
            // Same pattern as the noise-reduction branch, applied to svBeamforming.
            case 3:
                HearingEnhanceActivity hearingEnhanceActivity4 = this.f$0;
                BeamformingEffect beamformingEffect = (BeamformingEffect) obj;
                int i4 = HearingEnhanceActivity.DEFAULT_PROGRAM_INDEX;
                Intrinsics.checkNotNullParameter(hearingEnhanceActivity4, "this$0");
                Intrinsics.checkNotNull(beamformingEffect);
                ActivityHearingEnhanceBinding activityHearingEnhanceBinding10 = hearingEnhanceActivity4.binding;
                Intrinsics.checkNotNull(activityHearingEnhanceBinding10);
                activityHearingEnhanceBinding10.svBeamforming.setOn(beamformingEffect.isOn());
                return;
            // Same pattern again, applied to svInr with the impulse noise reduction state.
            case 4:
                HearingEnhanceActivity hearingEnhanceActivity5 = this.f$0;
                ImpulseNoiseReduction impulseNoiseReduction = (ImpulseNoiseReduction) obj;
                int i5 = HearingEnhanceActivity.DEFAULT_PROGRAM_INDEX;
                Intrinsics.checkNotNullParameter(hearingEnhanceActivity5, "this$0");
                Intrinsics.checkNotNull(impulseNoiseReduction);
                ActivityHearingEnhanceBinding activityHearingEnhanceBinding11 = hearingEnhanceActivity5.binding;
                Intrinsics.checkNotNull(activityHearingEnhanceBinding11);
                activityHearingEnhanceBinding11.svInr.setOn(impulseNoiseReduction.isOn());
                return;
            case 5:
                HearingEnhanceActivity hearingEnhanceActivity6 = this.f$0;
                Integer num2 = (Integer) obj;
                int i6 = HearingEnhanceActivity.DEFAULT_PROGRAM_INDEX;
                Intrinsics.checkNotNullParameter(hearingEnhanceActivity6, "this$0");
                // Only the value 1 counts as success and does nothing. Null or any other value,
                // for example 0 or 2, opens the failure prompt.
                if (num2 == null || num2.intValue() != 1) {
                    AppPromptDialog appPromptDialog = new AppPromptDialog(hearingEnhanceActivity6);
                    // The back key can cancel the prompt, but a touch outside it cannot.
                    appPromptDialog.setCancelable(true);
                    appPromptDialog.setCanceledOnTouchOutside(false);
                    // The (dialog, activity) constructor selects the listener branch that
                    // dismisses the prompt and finishes this activity, so confirming leaves the
                    // screen.
                    appPromptDialog.setOnConfirmListener(new EnhanceResetConfirmListener(appPromptDialog, hearingEnhanceActivity6));
                    appPromptDialog.show();
                    appPromptDialog.setConfirmText(R.string.app_confirm);
                    appPromptDialog.setStatusText(R.string.earbud_volume_adjustment_init_fail);
                    return;
                }
                return;
            default:
                HearingEnhanceActivity hearingEnhanceActivity7 = this.f$0;
                Integer num3 = (Integer) obj;
                int i7 = HearingEnhanceActivity.DEFAULT_PROGRAM_INDEX;
                Intrinsics.checkNotNullParameter(hearingEnhanceActivity7, "this$0");
                // EnhanceResetConfirmListener sets syncFlag just before it requests the reset. A
                // result that arrives while the flag is false is ignored.
                if (hearingEnhanceActivity7.syncFlag) {
                    // The flag is cleared before the result is reported, so a repeated result for
                    // the same reset shows no second message.
                    hearingEnhanceActivity7.syncFlag = false;
                    // Null becomes -1, so a missing result counts as a failure. 0 is the only
                    // success; for example, 3 reports reset_failed.
                    int intValue2 = num3 != null ? num3.intValue() : -1;
                    if (num3 == null || intValue2 != 0) {
                        // Failure text goes through ShowTipRunnable with level 1 on the UI thread.
                        // Success uses showMessage directly.
                        hearingEnhanceActivity7.runOnUiThread(new ShowTipRunnable(hearingEnhanceActivity7, hearingEnhanceActivity7.getString(R.string.reset_failed), 1));
                        return;
                    } else {
                        hearingEnhanceActivity7.showMessage(hearingEnhanceActivity7.getString(R.string.reset_succeed));
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
