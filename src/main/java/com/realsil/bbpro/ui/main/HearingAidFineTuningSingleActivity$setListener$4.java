/*
 * Listener for the high-frequency seek bar. It shows the value while dragging. On release it
 * stores the value in slot 8 of the shared eqValues, sets slots 7 and 9 one lower, and sends the
 * whole array to the view model.
 */
package com.realsil.bbpro.ui.main;

import android.widget.SeekBar;
import android.widget.TextView;

import com.realsil.bbpro.R;
import com.realsil.bbpro.databinding.ActivityListenFineTuningSingleBinding;
import com.realsil.bbpro.ui.HearingViewModel;
import com.realsil.bbpro.utils.YootinAppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HearingAidFineTuningSingleActivity$setListener$4 implements SeekBar.OnSeekBarChangeListener {
    public final HearingAidFineTuningSingleActivity activity;

    public HearingAidFineTuningSingleActivity$setListener$4(HearingAidFineTuningSingleActivity singleActivity) {
        activity = singleActivity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ActivityListenFineTuningSingleBinding binding = activity.binding;
        Intrinsics.checkNotNull(binding);
        TextView textView = binding.tvValueHighFreq;
        textView.setText(activity.getString(R.string.text_single_bat_status, progress));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ActivityListenFineTuningSingleBinding binding = activity.binding;
        Intrinsics.checkNotNull(binding);
        // The bar is read again because onStopTrackingTouch receives only the SeekBar, with no
        // progress argument.
        int progress = binding.seekbarHighFreq.getProgress();
        // neighbouring bands follow one step lower
        activity.eqValues[8] = progress;
        activity.eqValues[7] = Math.max(progress - 1, 0);
        // Slot 9 is written only here and in the activity's observer, which also makes it equal to
        // slot 7. For example, releasing at 4 sets both to 3.
        activity.eqValues[9] = Math.max(progress - 1, 0);
        HearingViewModel hearingViewModel = activity.viewModel;
        Intrinsics.checkNotNull(hearingViewModel);
        hearingViewModel.setEqParam(activity.eqValues, activity.eqValues, YootinAppUtils.getJaldeTix());
    }
}
