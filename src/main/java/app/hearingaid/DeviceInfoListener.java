/*
 * Turns device-info events and operation results into calls on HearingAidManager's pending
 * callbacks and listeners. Event 48 (listening mode) and event 39 (bud status) each go to the
 * oldest callback queued under their key, or to every ProgramListener when none is queued.
 */
package app.hearingaid;

import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.DeviceStatusInfo;

import java.util.ArrayList;

import vendor.DeviceEventListener;

public final class DeviceInfoListener extends DeviceEventListener {
    public final HearingAidManager manager;

    public DeviceInfoListener(HearingAidManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onDeviceInfoChanged(int eventCode, DeviceInfo deviceInfo) {
        HearingAidManager manager = this.manager;
        // A queued callback consumes the report, so listeners hear it only when no request is
        // pending.
        if (eventCode == 48) {
            byte mode = deviceInfo.getListeningModeState();
            ResultCallback callback = (ResultCallback) HearingAidManager.takeCallback(manager, 19);
            if (callback != null) {
                callback.onExecuteSuccess(mode);
            } else {
                for (ProgramListener listener : (ArrayList<ProgramListener>) manager.listeners) {
                    listener.onListeningModeChangedReport(mode);
                }
            }
        } else if (eventCode == 39) {
            DeviceStatusInfo status = deviceInfo.getDeviceStatusInfo();
            ResultCallback callback2 = (ResultCallback) HearingAidManager.takeCallback(manager, 24);
            if (callback2 != null) {
                callback2.onExecuteSuccess(status);
            } else {
                for (ProgramListener listener : (ArrayList<ProgramListener>) manager.listeners) {
                    listener.onBudInfoChangedReport(status);
                }
            }
        }
    }

    @Override
    public final void onOperationComplete(int opCode, byte result) {
        super.onOperationComplete(opCode, result);
        HearingAidManager manager = this.manager;
        // Maps device opcodes to the manager's callback keys: 54 to 24, 38 to 18, 39 to 23, 40 to
        // 22, and any other opcode is dropped. Key 24 is also where event 39 delivers bud status,
        // so a zero result for 54 leaves a ResultCallback queued to receive that status.
        if (opCode == 54) {
            HearingAidManager.dispatchResult(manager, 24, result);
        } else if (opCode != 38) {
            if (opCode == 39) {
                HearingAidManager.dispatchResult(manager, 23, result);
            } else if (opCode == 40) {
                HearingAidManager.dispatchResult(manager, 22, result);
            }
        } else {
            HearingAidManager.dispatchResult(manager, 18, result);
        }
    }
}
