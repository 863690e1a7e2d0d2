/*
 * Lets the user adjust four gain bands of a hearing aid's program 3 for the left or right side and
 * sends each change to the device. On creation it shows a progress dialog that can't be cancelled,
 * arms a 3-second timeout, and asks the device for its current program id. If the device is on
 * another program it is switched to program 3; otherwise program 3's config is requested. When a
 * config arrives through the observed LiveData, the timeout is cleared, the dialog is dismissed,
 * both 16-slot arrays are filled and the sliders are redrawn. sideIndex is shared by the side
 * buttons, the slider listeners and updateViews, and picks which array the sliders show and edit.
 */
package com.realsil.bbpro.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import app.hearingaid.HearingAidManager;
import app.hearingaid.ResultCallback;

import com.realsil.bbpro.R;
import com.realsil.bbpro.databinding.ActivityListenFineTuningBinding;
import com.realsil.bbpro.ui.dialog.BaseProgressDialog;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;
import com.realsil.bbpro.utils.StatusBarUtils;
import com.realsil.bbpro.utils.YootinAppUtils;
import com.tordalia.apps.dravoria.hearingaid.livedata.ProgramConfigInfoLiveData;

/**
 * 听力调节
 * **/
public final class HearingAidFineTuningActivity extends BaseHearingActivity {
    /**
     * Handled by initHandler, which dismisses the dialog and then redraws the sliders from the
     * current arrays.
     */
    public static final int MSG_CANCEL_UI = 1404;
    /**
     * Posted 3000 ms into onCreate; if no config has arrived by then, initHandler dismisses the
     * dialog and leaves the arrays as they are.
     */
    public static final int MSG_TIMEOUT = 1405;

    // 左右双方
    public int sideIndex;
    // 用户正在修改的参数值
    public int[] leftEq = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Slot layout as used here: 0 holds the global volume gain; 2, 4, 6 and 8 hold the low,
     * medium, medium-high and high bands shown on the sliders; odd slots 1 to 9 are one less than
     * a neighbouring band, floored at 0. Slots 10 to 15 are not written in this class and stay 0.
     */
    public int[] rightEq = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Inflated in setupViews; every other method here reaches its views through it, so setupViews
     * has to run before them.
     */
    public ActivityListenFineTuningBinding binding;

    @Override
    public final void setupViews() {
        binding = ActivityListenFineTuningBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    public final void setupData() {
        binding.cbEqTypeLeft.setOnClickListener(v -> {
            // 0 selects leftEq and 1 selects rightEq; updateViews then reloads the sliders and
            // button highlights from that array.
            sideIndex = 0;
            updateViews();
        });
        binding.cbEqTypeRight.setOnClickListener(v -> {
            sideIndex = 1;
            updateViews();
        });
        binding.seekbarLowFreq.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for setProgress calls, so the label follows updateViews as well as
                // dragging; nothing is sent to the device here.
                binding.tvValueLowFreq.setText(getString(R.string.text_single_bat_status, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Runs only when a touch drag ends, not on setProgress, so redrawing through
                // updateViews does not resend the EQ.
                int value = binding.seekbarLowFreq.getProgress();

                // Example: releasing at 5 on the left side gives leftEq[2]=5 and
                // leftEq[1]=leftEq[3]=4; releasing at 0 clamps the neighbours to 0 instead of -1.
                if (sideIndex == 0) {
                    leftEq[2] = value;
                    leftEq[1]= Math.max(value-1, 0);
                    leftEq[3]= Math.max(value-1, 0);
                } else {
                    rightEq[2] = value;
                    rightEq[1] = Math.max(value-1, 0);
                    rightEq[3] = Math.max(value-1, 0);
                }
                // Sends both arrays together, so the side not being edited has its current values
                // sent again as well.
                viewModel.setEqParam(leftEq, rightEq, YootinAppUtils.getJaldeTix());
            }
        });
        binding.seekbarMediumFreq.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvValueMediumFreq.setText(getString(R.string.text_single_bat_status, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int value = binding.seekbarMediumFreq.getProgress();

                // Slots 3 and 5 are also written by the low and medium-high sliders, so whichever
                // of these sliders was released last decides them.
                if (sideIndex == 0) {
                    leftEq[4] = value;
                    leftEq[3] = Math.max(value-1, 0);
                    leftEq[5] = Math.max(value-1, 0);
                } else {
                    rightEq[4] = value;
                    rightEq[5]= Math.max(value-1, 0);
                    rightEq[3] = Math.max(value-1, 0);
                }
                viewModel.setEqParam(leftEq, rightEq, YootinAppUtils.getJaldeTix());
            }
        });
        binding.seekbarMediumHighFreq.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvValueMediumHighFreq.setText(getString(R.string.text_single_bat_status, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int value = binding.seekbarMediumHighFreq.getProgress();

                if (sideIndex == 0) {
                    leftEq[6] = value;
                    leftEq[5]= Math.max(value-1, 0);
                    leftEq[7]= Math.max(value-1, 0);
                } else {
                    rightEq[6] = value;
                    rightEq[5]= Math.max(value-1, 0);
                    rightEq[7]= Math.max(value-1, 0);
                }
                viewModel.setEqParam(leftEq, rightEq, YootinAppUtils.getJaldeTix());
            }
        });
        binding.seekbarHighFreq.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvValueHighFreq.setText(getString(R.string.text_single_bat_status, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int value = binding.seekbarHighFreq.getProgress();

                // Slot 9 is written only by this slider and by the config load in onCreate.
                if (sideIndex == 0) {
                    leftEq[8] = value;
                    leftEq[7]= Math.max(value-1, 0);
                    leftEq[9]= Math.max(value-1, 0);
                } else {
                    rightEq[8] = value;
                    rightEq[7]= Math.max(value-1, 0);
                    rightEq[9]= Math.max(value-1, 0);
                }
                viewModel.setEqParam(leftEq, rightEq, YootinAppUtils.getJaldeTix());
            }
        });
    }

    @Override
    public final void init() {
        binding.head.headTitleTv.setText(getString(R.string.hear_fine_tuning));
        // Closing the screen leads to onDestroy, which clears the pending messages and the dialog.
        binding.head.rlHeadLeft.setOnClickListener(view -> {
            finish();
        });
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme));
    }

    @Override
    public void initHandler(int msg) {
        // Both cases first remove both pending messages, so the other one cannot fire later and
        // act on the finished wait.
        switch (msg) {
            case MSG_CANCEL_UI: {
                getMHandler().removeMessages(MSG_TIMEOUT);
                getMHandler().removeMessages(MSG_CANCEL_UI);
                dismissProgressDialog();
                // Only MSG_CANCEL_UI redraws; MSG_TIMEOUT leaves the sliders as they are.
                updateViews();
                break;
            }
            case MSG_TIMEOUT: {
                getMHandler().removeMessages(MSG_TIMEOUT);
                getMHandler().removeMessages(MSG_CANCEL_UI);
                dismissProgressDialog();
                break;
            }

        }
    }

    public BaseProgressDialog progressDialog;

    /**
     * 取消对话框显示
     */
    public final void dismissProgressDialog() {
        // The null and showing checks let the timeout, the config callback and onDestroy all call
        // this in any order.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void updateViews() {
        // The left branch highlights cbEqTypeLeft with bg_button_common and resets the right
        // button to bg_button_normal; the else branch does the reverse for rightEq.
        if (sideIndex == 0) {
            binding.tvValueLowFreq.setText(getString(R.string.text_single_bat_status, leftEq[2]));
            binding.seekbarLowFreq.setProgress(leftEq[2]);
            binding.tvValueMediumFreq.setText(getString(R.string.text_single_bat_status, leftEq[4]));
            binding.seekbarMediumFreq.setProgress(leftEq[4]);
            binding.tvValueMediumHighFreq.setText(getString(R.string.text_single_bat_status, leftEq[6]));
            binding.seekbarMediumHighFreq.setProgress(leftEq[6]);
            binding.tvValueHighFreq.setText(getString(R.string.text_single_bat_status, leftEq[8]));
            binding.seekbarHighFreq.setProgress(leftEq[8]);

            binding.cbEqTypeLeft.setBackgroundResource(R.drawable.bg_button_common);
            binding.cbEqTypeRight.setBackgroundResource(R.drawable.bg_button_normal);
        } else {
            binding.tvValueLowFreq.setText(getString(R.string.text_single_bat_status, rightEq[2]));
            binding.seekbarLowFreq.setProgress(rightEq[2]);
            binding.tvValueMediumFreq.setText(getString(R.string.text_single_bat_status, rightEq[4]));
            binding.seekbarMediumFreq.setProgress(rightEq[4]);
            binding.tvValueMediumHighFreq.setText(getString(R.string.text_single_bat_status, rightEq[6]));
            binding.seekbarMediumHighFreq.setProgress(rightEq[6]);
            binding.tvValueHighFreq.setText(getString(R.string.text_single_bat_status, rightEq[8]));
            binding.seekbarHighFreq.setProgress(rightEq[8]);

            binding.cbEqTypeLeft.setBackgroundResource(R.drawable.bg_button_normal);
            binding.cbEqTypeRight.setBackgroundResource(R.drawable.bg_button_common);
        }
    }

    // 监听获取program config
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LiveData delivers only while the activity is at least started, so this callback runs
        // after onCreate has finished and sideIndex has been read.
        ProgramConfigInfoLiveData.getInstance().observe(HearingAidFineTuningActivity.this, programConfigInfo -> {
            getMHandler().removeMessages(MSG_TIMEOUT);
            getMHandler().removeMessages(MSG_CANCEL_UI);
            dismissProgressDialog();
            leftEq[0] = programConfigInfo.getGlobalVolumeGain();

            leftEq[2] = programConfigInfo.getLeftLowPeakGain();
            leftEq[4] = programConfigInfo.getLeftMiddlePeakGain();
            leftEq[6] = programConfigInfo.getLeftHighMiddlePeakGain();
            leftEq[8] = programConfigInfo.getLeftHighPeakGain();

            // Each odd slot is copied and then overwritten by the next line, so the final values
            // are [1]=max([2]-1,0), [3]=max([4]-1,0), [5]=max([6]-1,0), [7]=max([8]-1,0) and
            // [9]=[7]; for example bands 6, 3, 0, 2 give odd slots 5, 2, 0, 1, 1.
            leftEq[1] = Math.max(leftEq[2]-1, 0);
            leftEq[3] = leftEq[1];

            leftEq[3] = Math.max(leftEq[4]-1,0);
            leftEq[5] = leftEq[3];

            leftEq[5] = Math.max(leftEq[6]-1,0);
            leftEq[7] = leftEq[5];

            leftEq[7] = Math.max(leftEq[8]-1,0);
            leftEq[9] = leftEq[7];


            // The right side gets no separate global gain here; it copies the left value.
            rightEq[0] = leftEq[0];

            rightEq[2] = programConfigInfo.getRightLowPeakGain();
            rightEq[4] = programConfigInfo.getRightMiddlePeakGain();
            rightEq[6] = programConfigInfo.getRightHighMiddlePeakGain();
            rightEq[8] = programConfigInfo.getRightHighPeakGain();

            // Same derivation as for the left array, using the right-side band values.
            rightEq[1] = Math.max(rightEq[2]-1, 0);
            rightEq[3] = rightEq[1];

            rightEq[3] = Math.max(rightEq[4]-1,0);
            rightEq[5] = rightEq[3];

            rightEq[5] = Math.max(rightEq[6]-1,0);
            rightEq[7] = rightEq[5];

            rightEq[7] = Math.max(rightEq[8]-1,0);
            rightEq[9] = rightEq[7];

            updateViews();
        });
        // Armed before the request goes out, so the dialog still closes after 3 s if no config
        // ever arrives.
        getMHandler().sendEmptyMessageDelayed(MSG_TIMEOUT, 3000);

        String msg = getString(R.string.toast_sync_data_processing);
        startTime = System.currentTimeMillis();
        // Created once and made non-cancelable, so it can only close through
        // dismissProgressDialog.
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(this, R.style.TransparentDialogTheme);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.show();
            }
            progressDialog.setStatusText(msg);
        }


        // This activity learns the resulting config only through the observer registered above.
        HearingAidManager.getInstance().sendProgramIdRequest(new ResultCallback<Byte>() {
            @Override
            public void onExecuteSuccess(Byte data) {
                if (data != (byte) 0x03) {
                    viewModel.setCurrentProgramId((byte) 0x03);
                } else {
                    viewModel.getProgram3ConfigInfo();
                }
            }

            // Failure is ignored here; the 3-second timeout then dismisses the dialog.
            @Override
            public void onExecuteFailed(int errorCode) {

            }
        });

        // Read before any LiveData delivery, so the first updateViews already uses the stored
        // side; the default of true selects the left side.
        sideIndex = SharedPreferencesUtils.getSharedBooleanData(this, SharedPreferencesSet.IS_LEFT, true)
                ? 0 : 1;
    }

    @Override
    public final void onDestroy() {
        // Pending messages are removed so the handler does not act on this finished activity, and
        // the dialog is dismissed so its window is not leaked.
        super.onDestroy();
        getMHandler().removeMessages(MSG_TIMEOUT);
        getMHandler().removeMessages(MSG_CANCEL_UI);
        dismissProgressDialog();
    }

}
