/*
 * Handles the reply to the program-id request sent when the fine-tuning screen opens. A current
 * program other than 3 makes the view model switch to program 3, while program 3 itself makes it
 * fetch that program's config. A failed request does nothing here, so the screen's 3-second
 * timeout is what closes the dialog.
 */
package com.realsil.bbpro.ui.main;

import com.realsil.bbpro.ui.HearingViewModel;

import app.hearingaid.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * 同步数据的回调
 */
public final class HearingAidFineTuningSingleActivity$onCreate$2 extends ResultCallback<Byte> {
    public final HearingAidFineTuningSingleActivity activity;

    public HearingAidFineTuningSingleActivity$onCreate$2(HearingAidFineTuningSingleActivity singleActivity) {
        activity = singleActivity;
    }

    @Override
    public void onExecuteSuccess(Byte model) {
        Intrinsics.checkNotNull(model);
        byte byteValue = model.byteValue();
        if (byteValue != 3) {
            HearingViewModel hearingViewModel = activity.viewModel;
            Intrinsics.checkNotNull(hearingViewModel);
            hearingViewModel.setCurrentProgramId((byte) 3);
        } else {
            HearingViewModel hearingViewModel = activity.viewModel;
            Intrinsics.checkNotNull(hearingViewModel);
            hearingViewModel.getProgram3ConfigInfo();
        }
    }

    @Override
    public void onExecuteFailed(int code) {
    }
}
