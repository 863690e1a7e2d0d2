/*
 * Handles the reply to a program query or switch through the view model of the owning
 * HearingReportSingleActivity. When the reported program is not 3, it asks to switch to program 3;
 * when it is 3, it requests that program's configuration.
 */
package com.realsil.bbpro.ui.main;

import com.realsil.bbpro.ui.HearingViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.hearingaid.ResultCallback;

public final class ProgramSwitchResultCallback extends ResultCallback {
    public final HearingReportSingleActivity activity;

    public ProgramSwitchResultCallback(HearingReportSingleActivity hearingReportSingleActivity) {
        this.activity = hearingReportSingleActivity;
    }

    /**
     * Failures are ignored and change no state.
     */
    @Override 
    public void onExecuteFailed(int code) {
    }

    public void onExecuteSuccess(Byte programId) {
        // A null id throws here; the boxed Byte is unboxed for the comparison with 3.
        Intrinsics.checkNotNull(programId);
        if (programId != 3) {
            HearingViewModel hearingViewModel = activity.viewModel;
            Intrinsics.checkNotNull(hearingViewModel);
            hearingViewModel.setCurrentProgramId((byte) 3);
        } else {
            HearingViewModel hearingViewModel2 = activity.viewModel;
            Intrinsics.checkNotNull(hearingViewModel2);
            hearingViewModel2.getProgram3ConfigInfo();
        }
    }

    @Override 
    public void onExecuteSuccess(Object obj) {
        // Bridge from the untyped callback; the cast throws for results that are not Byte.
        onExecuteSuccess((Byte) obj);
    }
}
