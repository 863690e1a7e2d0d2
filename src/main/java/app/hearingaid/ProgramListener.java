/*
 * Receives reports: program ID and balance changes always, listening mode and bud status only when
 * unclaimed.
 */
package app.hearingaid;

import com.realsil.sdk.bbpro.model.DeviceStatusInfo;

public interface ProgramListener {
    void onListeningModeChangedReport(byte mode);

    void onProgramIdChangedReport(byte programId);

    void onVolumeBalanceLevelChangedReport(int deviceType, int leftGain);

    void onBudInfoChangedReport(DeviceStatusInfo deviceStatusInfo);
}
