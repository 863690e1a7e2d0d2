/*
 * Fine-tuning screen for program 3's equaliser, with four band seek bars. onCreate observes
 * ProgramConfigInfoLiveData, arms a 3-second timeout and shows a progress dialog that touch or
 * back cannot dismiss. It then sends a program-id request whose callback switches to or loads
 * program 3. Incoming config fills eqValues and posts 1404, which closes the dialog and redraws
 * the bars; 1405 only closes the dialog. The listeners registered in setupData share eqValues and
 * push it to the view model when a bar is released.
 */
package com.realsil.bbpro.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;

import app.hearingaid.HearingAidManager;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.realsil.bbpro.R;
import com.realsil.bbpro.databinding.ActivityListenFineTuningSingleBinding;
import com.realsil.bbpro.ui.dialog.BaseProgressDialog;
import com.realsil.bbpro.utils.StatusBarUtils;
import com.tordalia.apps.dravoria.hearingaid.livedata.ProgramConfigInfoLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class HearingAidFineTuningSingleActivity extends BaseHearingActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * initHandler and onCreate use the literals 1404 and 1405 rather than these constants, so the
     * constants must keep these values.
     */
    public static final int MSG_CANCEL_UI = 1404;
    public static final int MSG_TIMEOUT = 1405;
    public ActivityListenFineTuningSingleBinding binding;
    /**
     * Slot 0 holds the global volume gain, even slots 2 to 8 hold the four band peaks, and odd
     * slots 1 to 9 hold neighbours one step lower. This class and its listeners never write slots
     * 10 to 15.
     */
    public int[] eqValues = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public BaseProgressDialog progressDialog2;

    @Override
    public final void setupViews() {
        ActivityListenFineTuningSingleBinding inflate = ActivityListenFineTuningSingleBinding.inflate(LayoutInflater.from(this));
        binding = inflate;
        Intrinsics.checkNotNull(inflate);
        setContentView(inflate.getRoot());
    }

    @Override
    public final void setupData() {
        ActivityListenFineTuningSingleBinding activityListenFineTuningSingleBinding = binding;
        // setupViews must have run first; if binding is still null, checkNotNull throws.
        Intrinsics.checkNotNull(activityListenFineTuningSingleBinding);
        activityListenFineTuningSingleBinding.seekbarLowFreq.setOnSeekBarChangeListener(new HearingAidFineTuningSingleActivity$setListener$1(this));

        binding.seekbarMediumFreq.setOnSeekBarChangeListener(new HearingAidFineTuningSingleActivity$setListener$2(this));

        binding.seekbarMediumHighFreq.setOnSeekBarChangeListener(new HearingAidFineTuningSingleActivity$setListener$3(this));

        binding.seekbarHighFreq.setOnSeekBarChangeListener(new HearingAidFineTuningSingleActivity$setListener$4(this));
    }

    @Override
    public final void init() {
        ActivityListenFineTuningSingleBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.head.headTitleTv.setText(getString(R.string.hear_fine_tuning));
        binding.head.rlHeadLeft.setOnClickListener(v -> finish());
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme));
    }

    @Override
    public void initHandler(int msg) {
        // Each branch removes both messages, so whichever arrives first cancels the other. For
        // example, config arriving at 1 s removes the pending 1405.
        if (msg == 1404) {
            getMHandler().removeMessages(1405);
            getMHandler().removeMessages(1404);
            dismissProgressDialog();
            // setProgress here also triggers the listeners' onProgressChanged, which refreshes the
            // labels. It does not trigger onStopTrackingTouch, so nothing is sent back to the
            // device.
            updateEqViews();
        } else if (msg == 1405) {
            getMHandler().removeMessages(1405);
            getMHandler().removeMessages(1404);
            dismissProgressDialog();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so onDestroy can call
     * it after 1404 or 1405.
     */
    public final void dismissProgressDialog() {
        if (progressDialog2 != null) {
            Intrinsics.checkNotNull(progressDialog2);
            if (progressDialog2.isShowing()) {
                BaseProgressDialog dialog = progressDialog2;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Only the four peak slots are shown; the neighbour slots and slot 0 have no view.
     */
    public final void updateEqViews() {
        ActivityListenFineTuningSingleBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.tvValueLowFreq.setText(getString(R.string.text_single_bat_status, eqValues[2]));
        binding.seekbarLowFreq.setProgress(eqValues[2]);

        binding.tvValueMediumFreq.setText(getString(R.string.text_single_bat_status, eqValues[4]));
        binding.seekbarMediumFreq.setProgress(eqValues[4]);

        binding.tvValueMediumHighFreq.setText(getString(R.string.text_single_bat_status, eqValues[6]));
        binding.seekbarMediumHighFreq.setProgress(eqValues[6]);

        binding.tvValueHighFreq.setText(getString(R.string.text_single_bat_status, eqValues[8]));
        binding.seekbarHighFreq.setProgress(eqValues[8]);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveData<ProgramConfigInfo> instance = ProgramConfigInfoLiveData.getInstance();
        // The observer is bound to this activity's lifecycle and stops when the activity is
        // destroyed. It takes program 3's four peak gains (and their neighbours) and lets 1404
        // close the dialog and show them.
        instance.observe(this, programConfigInfo -> {
            eqValues[0] = programConfigInfo.getGlobalVolumeGain();
            eqValues[2] = programConfigInfo.getLeftLowPeakGain();
            eqValues[4] = programConfigInfo.getLeftMiddlePeakGain();
            eqValues[6] = programConfigInfo.getLeftHighMiddlePeakGain();
            eqValues[8] = programConfigInfo.getLeftHighPeakGain();
            eqValues[1] = Math.max(eqValues[2] - 1, 0);
            eqValues[3] = Math.max(eqValues[4] - 1, 0);
            eqValues[5] = Math.max(eqValues[6] - 1, 0);
            eqValues[7] = Math.max(eqValues[8] - 1, 0);
            // Slot 9 mirrors slot 7, which is the high peak minus one. For example, a high peak of
            // 6 puts 5 in both.
            eqValues[9] = eqValues[7];
            // LiveData delivers a value it already holds once the activity is started, so 1404 may
            // come before the device answers the request below.
            getMHandler().sendEmptyMessage(1404);
        });
        // Timeout fallback: if no config arrives within 3000 ms, 1405 closes the dialog and the
        // bars are not redrawn.
        getMHandler().sendEmptyMessageDelayed(1405, 3000L);
        String string = getString(R.string.toast_sync_data_processing);
        startTime = System.currentTimeMillis();
        // The dialog is built once per activity and blocks both touch-outside and back cancelling,
        // so only 1404, 1405 or onDestroy close it.
        if (this.progressDialog2 == null) {
            progressDialog2 = new BaseProgressDialog(this, R.style.TransparentDialogTheme);
            progressDialog2.setCanceledOnTouchOutside(false);
            progressDialog2.setCancelable(false);
        }
        BaseProgressDialog baseProgressDialog = this.progressDialog2;
        boolean shouldShow = true;
        if (baseProgressDialog == null || baseProgressDialog.isShowing()) {
            shouldShow = false;
        }
        if (shouldShow) {
            BaseProgressDialog dialog2 = this.progressDialog2;
            if (dialog2 != null) {
                dialog2.show();
            }
            BaseProgressDialog dialog = progressDialog2;
            Intrinsics.checkNotNull(dialog);
            dialog.setStatusText(string);
        }
        // Sent after the dialog is up; the callback asks the view model to select or load program
        // 3.
        HearingAidManager.getInstance().sendProgramIdRequest(new HearingAidFineTuningSingleActivity$onCreate$2(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Otherwise a pending 1404 or 1405 could run after destruction and touch this activity's
        // dialog and views.
        getMHandler().removeMessages(1405);
        getMHandler().removeMessages(1404);
        dismissProgressDialog();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
