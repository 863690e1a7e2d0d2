/*
 * Makes sure program 3 is active: it switches to program 3 unless the device reports it is already
 * current, and in that case it requests program 3's configuration.
 */
package com.realsil.bbpro.ui.main;

import app.hearingaid.ResultCallback;

public final class ProgramSwitchCallback extends ResultCallback<Byte> {
    public final HearingReportActivity activity;

    public ProgramSwitchCallback(HearingReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExecuteSuccess(Byte value) {
        byte curProgramId = value;
        // When the reported id is not 3, only the switch is requested. A failure is ignored.
        if (curProgramId != 0x03) {
            activity.viewModel.setCurrentProgramId((byte) 3);
        } else {
            activity.viewModel.getProgram3ConfigInfo();
        }
    }

    @Override
    public void onExecuteFailed(int value) {

    }
}
