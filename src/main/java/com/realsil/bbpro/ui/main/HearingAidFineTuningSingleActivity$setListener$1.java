/*
 * Listener for the low-frequency seek bar. While the thumb moves it only updates the value label.
 * On release it writes the value into the activity's shared eqValues array and sends the whole
 * array to the view model.
 */
package com.realsil.bbpro.ui.main;

import android.widget.SeekBar;
import android.widget.TextView;

import com.realsil.bbpro.R;
import com.realsil.bbpro.databinding.ActivityListenFineTuningSingleBinding;
import com.realsil.bbpro.ui.HearingViewModel;
import com.realsil.bbpro.utils.YootinAppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HearingAidFineTuningSingleActivity$setListener$1 implements SeekBar.OnSeekBarChangeListener {
    public final HearingAidFineTuningSingleActivity activity;

    public HearingAidFineTuningSingleActivity$setListener$1(HearingAidFineTuningSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ActivityListenFineTuningSingleBinding binding = activity.binding;
        Intrinsics.checkNotNull(binding);
        TextView textView = binding.tvValueLowFreq;
        // This also runs when updateEqViews calls setProgress (with fromUser false), so the label
        // follows values loaded from the device.
        textView.setText(activity.getString(R.string.text_single_bat_status, progress));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ActivityListenFineTuningSingleBinding binding = activity.binding;
        Intrinsics.checkNotNull(binding);
        int progress = binding.seekbarLowFreq.getProgress();
        // neighbouring bands follow one step lower
        activity.eqValues[2] = progress;
        // For example, progress 5 sets slots 1 and 3 to 4, and progress 0 keeps them at 0 rather
        // than -1. The medium listener also writes slot 3, so the bar released last decides its
        // value.
        activity.eqValues[1] = Math.max(progress - 1, 0);
        activity.eqValues[3] = Math.max(progress - 1, 0);
        HearingViewModel hearingViewModel = activity.viewModel;
        Intrinsics.checkNotNull(hearingViewModel);
        hearingViewModel.setEqParam(activity.eqValues, activity.eqValues, YootinAppUtils.getJaldeTix());
    }
}
