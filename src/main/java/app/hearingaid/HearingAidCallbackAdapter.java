/*
 * Forwards the hearing-aid model's replies to callbacks that HearingAidManager keeps queued by
 * key. Each reply type has a fixed key: its handler takes the oldest callback under that key and
 * hands it the reply value, or drops the reply if none is queued. Operation results go through
 * dispatchResult with the opcode as key, and program-ID and balance reports go to every
 * ProgramListener. Each override calls the base implementation first.
 */
package app.hearingaid;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelCallback;
import com.realsil.sdk.dravoria.hearingaid.algorithm.GraphicEqConfiguration;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;

import java.util.ArrayList;

public final class HearingAidCallbackAdapter extends HearingAidModelCallback {
    public final HearingAidManager manager;

    public HearingAidCallbackAdapter(HearingAidManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onGetAllProgramName(SparseArray names) {
        super.onGetAllProgramName(names);
        // Key 10; the SparseArray of program names is passed on as received.
        ResultCallback callback = (ResultCallback) HearingAidManager.takeCallback(this.manager, 10);
        if (callback != null) {
            callback.onExecuteSuccess(names);
        }
    }

    @Override
    public final void onGetJaldeTixMuteUnMuteState(byte state, byte value) {
        super.onGetJaldeTixMuteUnMuteState(state, value);
        ResultCallback callback = (ResultCallback) HearingAidManager.takeCallback(this.manager, 38);
        if (callback != null) {
            // Both bytes travel in one two-element Byte array, state first, since the callback
            // takes a single value.
            Byte[] data = {state, value};
            callback.onExecuteSuccess(data);
        }
    }

    @Override
    public final void onGetAudioPlayVolume(byte budType, short volume, short max) {
        super.onGetAudioPlayVolume(budType, volume, max);
        ResultCallback callback = (ResultCallback) HearingAidManager.takeCallback(this.manager, 36);
        if (callback != null) {
            // Only volume reaches the caller; budType and max are not passed on.
            callback.onExecuteSuccess(volume);
        }
    }

    @Override
    public final void onGetCurrentProgramID(byte programId) {
        super.onGetCurrentProgramID(programId);
        // Key 7 is where sendProgramIdRequest queues its callback before asking the client for the
        // program ID.
        ResultCallback callback = (ResultCallback) HearingAidManager.takeCallback(this.manager, 7);
        if (callback != null) {
            callback.onExecuteSuccess(programId);
        }
    }

    @Override
    public final void onGetDeviceSupportProgramNum(byte programs) {
        super.onGetDeviceSupportProgramNum(programs);
        ResultCallback callback = (ResultCallback) HearingAidManager.takeCallback(this.manager, 9);
        if (callback != null) {
            // The supported program count arrives as a byte and reaches the callback boxed as a
            // Byte.
            callback.onExecuteSuccess(programs);
        }
    }

    @Override
    public final void onGetGraphicEqConfiguration(GraphicEqConfiguration config) {
        super.onGetGraphicEqConfiguration(config);
        // Key 35 receives the GraphicEqConfiguration object directly.
        ResultCallback callback = (ResultCallback) HearingAidManager.takeCallback(this.manager, 35);
        if (callback != null) {
            callback.onExecuteSuccess(config);
        }
    }

    @Override
    public final void onGetProgramConfigInfo(ProgramConfigInfo config) {
        super.onGetProgramConfigInfo(config);
        // Key 6, distinct from key 47, which onGetProgramParam uses for the same config type.
        ResultCallback callback = (ResultCallback) HearingAidManager.takeCallback(this.manager, 6);
        if (callback != null) {
            callback.onExecuteSuccess(config);
        }
    }

    @Override
    public final void onGetProgramParam(boolean success, ProgramConfigInfo config) {
        super.onGetProgramParam(success, config);
        ResultCallback callback = (ResultCallback) HearingAidManager.takeCallback(this.manager, 47);
        if (callback != null) {
            if (success) {
                callback.onExecuteSuccess(config);
            } else {
                // -2 equals ERROR_CODE_EXECUTE_FAILED; the config is not passed on when the flag
                // is false.
                callback.onExecuteFailed(-2);
            }
        }
    }

    @Override
    public final void onGetVolumeSpeakResponse(SparseIntArray volumes) {
        super.onGetVolumeSpeakResponse(volumes);
        // The SparseIntArray reply goes to the callback at key 34 as is.
        ResultCallback callback = (ResultCallback) HearingAidManager.takeCallback(this.manager, 34);
        if (callback != null) {
            callback.onExecuteSuccess(volumes);
        }
    }

    @Override
    public final void onInitHearingAidParam(boolean success, ProgramConfigInfo config) {
        super.onInitHearingAidParam(success, config);
        // Same pattern as onGetProgramParam under key 45: success hands over the config, failure
        // reports -2.
        ResultCallback callback = (ResultCallback) HearingAidManager.takeCallback(this.manager, 45);
        if (callback != null) {
            if (success) {
                callback.onExecuteSuccess(config);
            } else {
                callback.onExecuteFailed(-2);
            }
        }
    }

    @Override
    public final void onOperationComplete(int commandOpcode, byte result) {
        super.onOperationComplete(commandOpcode, result);
        // The opcode is used as the key unchanged, unlike DeviceInfoListener, which maps its
        // opcodes; a zero result leaves a ResultCallback queued so a later value reply under the
        // same key can take it.
        HearingAidManager.dispatchResult(this.manager, commandOpcode, result);
    }

    @Override
    public final void onProgramIdChangedReport(byte programId) {
        super.onProgramIdChangedReport(programId);
        // Program-ID changes bypass the callback queues, so every listener is told even while a
        // request is pending.
        for (ProgramListener listener : (ArrayList<ProgramListener>) this.manager.listeners) {
            listener.onProgramIdChangedReport(programId);
        }
    }

    @Override
    public final void onResetCompleted(boolean success, ProgramConfigInfo config) {
        super.onResetCompleted(success, config);
        // Key 39; on success the reported config is handed over, else -2.
        ResultCallback callback = (ResultCallback) HearingAidManager.takeCallback(this.manager, 39);
        if (callback != null) {
            if (success) {
                callback.onExecuteSuccess(config);
            } else {
                callback.onExecuteFailed(-2);
            }
        }
    }

    @Override
    public final void onSetJaldeTixMuteUnMuteState(byte type, byte voiceGain) {
        super.onSetJaldeTixMuteUnMuteState(type, voiceGain);
        ResultCallback callback = (ResultCallback) HearingAidManager.takeCallback(this.manager, 37);
        if (callback != null) {
            // Only voiceGain is passed on; type is dropped.
            callback.onExecuteSuccess(voiceGain);
        }
    }

    @Override
    public final void onVolumeBalanceLevelChangedReport(int deviceType, int leftGain) {
        super.onVolumeBalanceLevelChangedReport(deviceType, leftGain);
        // Balance changes likewise go to every listener and never touch the queues.
        for (ProgramListener listener : (ArrayList<ProgramListener>) this.manager.listeners) {
            listener.onVolumeBalanceLevelChangedReport(deviceType, leftGain);
        }
    }

    @Override
    public final void onVolumeCalibrationCompleted(boolean success, int volume) {
        super.onVolumeCalibrationCompleted(success, volume);
        ResultCallback callback = (ResultCallback) HearingAidManager.takeCallback(this.manager, 48);
        if (callback != null) {
            if (success) {
                // The int volume reaches the callback boxed as an Integer.
                callback.onExecuteSuccess(volume);
            } else {
                // A failed calibration reports -2, like the other failed replies here.
                callback.onExecuteFailed(-2);
            }
        }
    }
}
