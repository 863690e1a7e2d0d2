/*
 * Listener for the medium-frequency seek bar, working like the low-band one. The label tracks the
 * thumb, and on release the value goes to slot 4 of the shared eqValues array, which is then sent
 * to the view model in full.
 */
package com.realsil.bbpro.ui.main;

import android.widget.SeekBar;
import android.widget.TextView;

import com.realsil.bbpro.R;
import com.realsil.bbpro.databinding.ActivityListenFineTuningSingleBinding;
import com.realsil.bbpro.ui.HearingViewModel;
import com.realsil.bbpro.utils.YootinAppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HearingAidFineTuningSingleActivity$setListener$2 implements SeekBar.OnSeekBarChangeListener {
    public final HearingAidFineTuningSingleActivity activity;

    public HearingAidFineTuningSingleActivity$setListener$2(HearingAidFineTuningSingleActivity hearingAidFineTuningSingleActivity) {
        activity = hearingAidFineTuningSingleActivity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ActivityListenFineTuningSingleBinding binding = activity.binding;
        Intrinsics.checkNotNull(binding);
        TextView textView = binding.tvValueMediumFreq;
        // Only the label changes here; nothing reaches the device until the thumb is released.
        textView.setText(activity.getString(R.string.text_single_bat_status, progress));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ActivityListenFineTuningSingleBinding binding = activity.binding;
        Intrinsics.checkNotNull(binding);
        int progress = binding.seekbarMediumFreq.getProgress();
        // neighbouring bands follow one step lower
        activity.eqValues[4] = progress;
        activity.eqValues[5] = Math.max(progress - 1, 0);
        // The low band shares slot 3 and the medium-high band shares slot 5. For example,
        // releasing at 7 sets both to 6, overwriting whatever those bars last wrote.
        activity.eqValues[3] = Math.max(progress - 1, 0);
        HearingViewModel hearingViewModel = activity.viewModel;
        Intrinsics.checkNotNull(hearingViewModel);
        hearingViewModel.setEqParam(activity.eqValues, activity.eqValues, YootinAppUtils.getJaldeTix());
    }
}
