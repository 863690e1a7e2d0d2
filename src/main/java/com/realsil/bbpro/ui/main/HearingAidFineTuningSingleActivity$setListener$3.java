/*
 * Listener for the medium-high seek bar. The value label follows the thumb. On release the value
 * is stored in slot 6 of the activity's eqValues, its neighbours 5 and 7 are recomputed, and the
 * full array is sent to the view model.
 */
package com.realsil.bbpro.ui.main;

import android.widget.SeekBar;
import android.widget.TextView;

import com.realsil.bbpro.R;
import com.realsil.bbpro.databinding.ActivityListenFineTuningSingleBinding;
import com.realsil.bbpro.ui.HearingViewModel;
import com.realsil.bbpro.utils.YootinAppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HearingAidFineTuningSingleActivity$setListener$3 implements SeekBar.OnSeekBarChangeListener {
    public final HearingAidFineTuningSingleActivity activity;

    public HearingAidFineTuningSingleActivity$setListener$3(HearingAidFineTuningSingleActivity singleActivity) {
        activity = singleActivity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ActivityListenFineTuningSingleBinding binding = activity.binding;
        Intrinsics.checkNotNull(binding);
        TextView textView = binding.tvValueMediumHighFreq;
        textView.setText(activity.getString(R.string.text_single_bat_status, progress));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ActivityListenFineTuningSingleBinding binding = activity.binding;
        Intrinsics.checkNotNull(binding);
        int progress = binding.seekbarMediumHighFreq.getProgress();
        // neighbouring bands follow one step lower
        activity.eqValues[6] = progress;
        activity.eqValues[5] = Math.max(progress - 1, 0);
        // Math.max stops a progress of 0 from producing -1. Progress 3 gives 2 in slots 5 and 7,
        // which the medium and high listeners also write.
        activity.eqValues[7] = Math.max(progress - 1, 0);
        HearingViewModel hearingViewModel = activity.viewModel;
        Intrinsics.checkNotNull(hearingViewModel);
        // The same array object is passed as both arguments, so both receive identical values.
        hearingViewModel.setEqParam(activity.eqValues, activity.eqValues, YootinAppUtils.getJaldeTix());
    }
}
