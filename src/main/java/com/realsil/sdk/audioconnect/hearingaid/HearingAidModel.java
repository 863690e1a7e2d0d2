/*
 * Turns acknowledgements and event packets from the hearing aid into stored state and listener
 * callbacks. processAckPacket maps each acknowledged command id to an operation code and reports
 * it through notifyOperationComplete with the ack status byte. processEventPacket decodes
 * little-endian payloads, stores values in the HearingAidDeviceInfo and HearingTestExecutor
 * singletons, and calls updateUserTasks with one or more UUID keys. Program access events go on to
 * handleAccessProgramEvent, which branches on the payload's first byte. The public currentCommand,
 * programNames and programConfigInfo fields must be set before a reply arrives, because replies
 * read them to decide which operation they complete and what staged data they commit.
 */
package com.realsil.sdk.audioconnect.hearingaid;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import app.log.LogUtil;

import com.realsil.sdk.dravoria.hearingaid.algorithm.GraphicEqConfiguration;
import com.realsil.sdk.dravoria.hearingaid.algorithm.WdrcPayloadGeneratorProxy;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;
import com.realsil.sdk.dravoria.hearingaid.hearing.HearingTestExecutor;
import com.realsil.sdk.core.bluetooth.compat.BluetoothUuidCompat;
import com.realsil.sdk.core.logger.ZLogger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.UUID;

import l5.AckPacket;
import l5.EventPacket;

import app.garbetra.callbacks.DravoRiaProfile;

/**
 * The model layer is used to set and process protocol-related logic
 */
public class HearingAidModel extends DravoRiaProfile {
    /**
     * Keys built from the short values 0x1001 to 0x1006. In this file they are only passed to
     * updateUserTasks together with a status, and a single reply may update several keys at once.
     */
    public static final UUID uuidRawPayload = BluetoothUuidCompat.fromShortValue(0x1001);
    public static final UUID uuidAccessProgram = BluetoothUuidCompat.fromShortValue(0x1002);
    public static final UUID uuidUiGain = BluetoothUuidCompat.fromShortValue(0x1003);
    public static final UUID uuidSpkResponse = BluetoothUuidCompat.fromShortValue(0x1004);
    public static final UUID uuidAudioVolume = BluetoothUuidCompat.fromShortValue(0x1005);
    public static final UUID uuidVolumeBalance = BluetoothUuidCompat.fromShortValue(0x1006);

    /**
     * Read by the CMD_HA_ACCESS_PROGRAM ack, which copies these names into HearingAidDeviceInfo
     * only when currentCommand is 11, the status is 0 and this field is non-null.
     */
    public SparseArray<String> programNames;
    /**
     * Read by the CMD_SEND_RAW_PAYLOAD ack. When it is non-null, it replaces the program config
     * held by HearingAidDeviceInfo whatever the ack status is.
     */
    public ProgramConfigInfo programConfigInfo;
    /**
     * Operation code of the request awaiting a reply. Program access and raw payload acks, the
     * short-payload paths of several events, and sub-opcode 3 object data in
     * handleAccessProgramEvent all read it, so it must hold the pending request's code before the
     * reply is processed.
     */
    public int currentCommand;

    /**
     * Both sizes below are only stored and returned by their accessors. Nothing in this file uses
     * them to split or check data.
     */
    public int sppPayloadMaxSize = 500;
    public int customVendorDataSize = 2048;

    public HearingAidModel(Context context) {
        super(context);
    }

    public int getCustomVendorDataSize() {
        return customVendorDataSize;
    }

    public void setCustomVendorDataSize(int customVendorDataSize) {
        this.customVendorDataSize = customVendorDataSize;
    }

    /**
     * Returns the static configuration held by WdrcPayloadGeneratorProxy, not the one that
     * HearingAidDeviceInfo receives from UI gain events.
     */
    public GraphicEqConfiguration getGraphicEqConfiguration() {
        return WdrcPayloadGeneratorProxy.sConfiguration;
    }

    public int getSppPayloadMaxSize() {
        return sppPayloadMaxSize;
    }

    public final void setSppPayloadMaxSize(int sppPayloadMaxSize) {
        this.sppPayloadMaxSize = sppPayloadMaxSize;
    }

    public int getVendorEvent() {
        return 0;
    }

    public int getVendorCmd() {
        return 0;
    }

    /**
     * Completes one operation per acknowledged command and passes the ack status byte as the
     * result. Most command ids map to a fixed operation code, while program access and raw payload
     * acks complete whatever currentCommand holds. Command ids not listed here are ignored, and
     * every packet returns true.
     */
    @Override
    public boolean processAckPacket(AckPacket ackPacket) {
        short cmd = ackPacket.commandId;
        byte opcode = ackPacket.status;

        switch (cmd) {
            case HearingAidProfile.CMD_DSP_DEBUG_SIGNAL_IN:
                if (opcode != 0) {
                    ZLogger.e(VDBG,
                            "CMD_DSP_DEBUG_SIGNAL_IN ack error, opcode: " + opcode);
                    notifyOperationComplete(12, opcode);
                } else {
                    notifyOperationComplete(12, opcode);
                }
                break;
            case HearingAidProfile.CMD_HA_ACCESS_PROGRAM:
                if (opcode != 0) {
                    ZLogger.e(VDBG,
                            "CMD_HA_ACCESS_PROGRAM ack error, opcode: " + opcode);
                }
                // Names are committed only for operation 11 with status 0. A non-zero status
                // leaves the names in HearingAidDeviceInfo as they were.
                if (currentCommand == 11
                        && opcode == 0 && programNames != null) {
                    HearingAidDeviceInfo.getInstance().setAllProgramName(programNames);
                }
                notifyOperationComplete(currentCommand, opcode);
                break;
            case HearingAidProfile.CMD_HA_SPK_RESPONSE:
                if (opcode != 0) {
                    ZLogger.e(VDBG,
                            "CMD_HA_SPK_RESPONSE ack error, opcode: " + opcode);
                }
                notifyOperationComplete(34, opcode);
                break;
            case HearingAidProfile.CMD_HA_UI_GAIN:
                if (opcode != 0) {
                    ZLogger.e(VDBG,
                            "CMD_HA_UI_GAIN ack error, opcode: " + opcode);
                }
                notifyOperationComplete(35, opcode);
                break;
            case HearingAidProfile.CMD_HA_AUDIO_VOLUME:
                if (opcode != 0) {
                    ZLogger.e(VDBG,
                            "CMD_HA_AUDIO_VOLUME ack error, opcode: " + opcode);
                }
                notifyOperationComplete(36, opcode);
                break;
            case HearingAidProfile.CMD_SEND_RAW_PAYLOAD:
                if (opcode != 0) {
                    ZLogger.e(VDBG,
                            "CMD_SEND_RAW_PAYLOAD ack error, opcode: " + opcode);
                }
                // One raw payload ack settles the UI gain, raw payload and audio volume keys
                // together, and each key gets the ack status.
                updateUserTasks(uuidUiGain, opcode);
                updateUserTasks(uuidRawPayload, opcode);
                updateUserTasks(uuidAudioVolume, opcode);

                // The staged config is stored before notifyOperationComplete runs. Code that
                // reacts to the completion therefore already finds it in HearingAidDeviceInfo.
                if (programConfigInfo != null) {
                    ZLogger.w("program config info has updated by [0x0209] cmd");
                    HearingAidDeviceInfo.getInstance().setProgramConfigInfo(programConfigInfo);
                }
                notifyOperationComplete(currentCommand, opcode);
                break;

            case HearingAidProfile.CMD_APT_VOLUME_MUTE_SET:
                if (opcode != 0) {
                    ZLogger.e(VDBG,
                            "CMD_APT_VOLUME_MUTE_SET ack error, opcode: " + opcode);
                }
                notifyOperationComplete(37, opcode);
                break;

            case HearingAidProfile.CMD_APT_VOLUME_MUTE_STATUS:
                if (opcode != 0) {
                    ZLogger.e(VDBG,
                            "CMD_APT_VOLUME_MUTE_STATUS ack error, opcode: " + opcode);
                }
                notifyOperationComplete(38, opcode);
                break;
        }
        return true;
    }

    /**
     * Decodes event payloads by event id. A null or too-short payload completes the related
     * operation with status 5 and changes no state; volume adjust reports are the exception and
     * only log. Decoded values are stored, keys are updated, and every registered
     * HearingAidModelCallback is called. Unknown event ids are ignored, and every packet returns
     * true.
     */
    @Override
    public boolean processEventPacket(EventPacket eventPacket) {
        short eventId = eventPacket.eventId;
        byte[] payload = eventPacket.payload;

        switch (eventId) {
            case HearingAidProfile.EVENT_HA_PROGRAM_INFO:
                // Two bytes are the minimum because handleAccessProgramEvent reads a sub-opcode at
                // index 0 and, for most sub-opcodes, a value at index 1.
                if (payload != null && payload.length >= 2) {
                    handleAccessProgramEvent(payload);
                } else {
                    notifyOperationComplete(currentCommand, (byte) 5);
                }
                break;
            case HearingAidProfile.EVENT_HA_SPK_RESPONSE_INFO:
                if (payload != null && payload.length > 0) {
                    // parsingSpeakResponse reads an entry count from bytes 0-1, skips bytes 2-3,
                    // then reads three-byte frequency and level entries from byte 4 onward.
                    SparseIntArray speakResponse = HearingAidUtil.parsingSpeakResponse(payload);
                    ZLogger.d(speakResponse.toString());
                    // byte 2 names the ear the response was asked for (0 left, 1 right)
                    if (payload.length < 3 || payload[2] == 0) {
                        HearingTestExecutor.getInstance().getHearingTestOptions().setLeftEarSpkResponse(speakResponse);
                    } else {
                        HearingTestExecutor.getInstance().getHearingTestOptions().setRightEarSpkResponse(speakResponse);
                    }
                    updateUserTasks(uuidSpkResponse, (byte) 0);
                    updateUserTasks(uuidAudioVolume, (byte) 0);
                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        // mCallbacks is cast through a raw List, so each registered callback must
                        // be a HearingAidModelCallback, or this loop throws ClassCastException.
                        for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) mCallbacks) {
                            callback.onGetVolumeSpeakResponse(speakResponse);
                        }
                    }
                } else {
                    notifyOperationComplete(34, (byte) 5);
                }
                break;

            case HearingAidProfile.EVENT_HA_UI_GAIN_INFO:
                if (payload != null && payload.length > 0) {
                    GraphicEqConfiguration configuration = HearingAidUtil.parsingUiGainInfo(payload);
                    // A short or malformed payload parses to null. In that case the stored
                    // configuration is kept, but the UI gain key is still updated with status 0
                    // and the callbacks receive null.
                    if (configuration != null) {
                        ZLogger.w("graphic eq config will updated by HA UI Gain settings");
                        HearingAidDeviceInfo.getInstance().setGraphicEqConfiguration(configuration);
                    }

                    updateUserTasks(uuidUiGain, (byte) 0);
                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) mCallbacks) {
                            callback.onGetGraphicEqConfiguration(configuration);
                        }
                    }
                } else {
                    notifyOperationComplete(35, (byte) 5);
                }
                break;

            case HearingAidProfile.EVENT_HA_AUDIO_VOLUME_INFO:
                if (payload != null && payload.length > 0) {
                    // Byte 0 is the side, and bytes 1-4 form a little-endian int with the volume
                    // in its low half and the maximum volume in its high half. Example: 00 10 00
                    // 64 00 gives side 0 and tmp 0x00640010, so volume is 16 and maxVolume is 100.
                    ByteBuffer data = ByteBuffer.wrap(payload);
                    data.order(ByteOrder.LITTLE_ENDIAN);

                    byte side = data.get(0);
                    int tmp = data.getInt(1);
                    short volume = (short) ((tmp) & 0xFFFF);
                    short maxVolume = (short) ((tmp & 0XFFFF0000) >> 16);
                    // Only sides 0 and 1 store a calibration value; any other side value still
                    // reaches the callbacks.
                    if (side == 0) {
                        HearingTestExecutor.getInstance().getHearingTestOptions()
                                .setLeftEarSignalCalibrationValue(volume);
                    }
                    if (side == 1) {
                        HearingTestExecutor.getInstance().getHearingTestOptions()
                                .setRightEarSignalCalibrationValue(volume);
                    }

                    updateUserTasks(uuidSpkResponse, (byte) 0);
                    updateUserTasks(uuidAudioVolume, (byte) 0);

                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) mCallbacks) {
                            callback.onGetAudioPlayVolume(side, volume, maxVolume);
                        }
                    }
                } else {
                    notifyOperationComplete(36, (byte) 5);
                }
                break;
            case HearingAidProfile.EVENT_AUDIO_PLAY_VOLUME_INFO:
                // Uses the same layout as EVENT_HA_AUDIO_VOLUME_INFO, but the values only go to
                // the callbacks. No calibration value is stored and no key is updated.
                if (payload != null && payload.length > 0) {
                    ByteBuffer data = ByteBuffer.wrap(payload);
                    data.order(ByteOrder.LITTLE_ENDIAN);

                    byte side = data.get(0);
                    int tmp = data.getInt(1);
                    short volume = (short) ((tmp) & 0xFFFF);
                    short maxVolume = (short) ((tmp & 0XFFFF0000) >> 16);

                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) mCallbacks) {
                            callback.onGetAudioPlayVolume(side, volume, maxVolume);
                        }
                    }
                } else {
                    notifyOperationComplete(currentCommand, (byte) 5);
                }
                break;
            case HearingAidProfile.EVENT_HA_ADJUST_VOLUME_INFO:
                if (payload != null && payload.length > 0) {
                    // Byte 0 is applied to both the left and the right volume and byte 1 is the
                    // balance. Both are written into the program config held by
                    // HearingAidDeviceInfo.
                    byte volume = payload[0];
                    byte balance = payload[1];

                    ProgramConfigInfo config = HearingAidDeviceInfo.getInstance().getProgramConfigInfo();
                    config.setLeftVolume(volume);
                    config.setRightVolume(volume);
                    config.setBalance(balance);

                    ZLogger.d("vol&balance value has updated by MMI");

                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) mCallbacks) {
                            callback.onVolumeBalanceLevelChangedReport(volume, balance);
                        }
                    }

                } else {
                    ZLogger.e("volume adjust payload invalid");
                }
                break;
            case HearingAidProfile.EVENT_APT_VOLUME_MUTE_STATUS:
                if (payload != null && payload.length > 0) {
                    // Byte 0 is the left mute state and byte 1 the right. They are stored before
                    // the UI gain key is updated and before the callbacks run.
                    byte leftMuteState = payload[0];
                    byte rightMuteState = payload[1];

                    HearingAidDeviceInfo.getInstance().setLeftMuteState(leftMuteState);
                    HearingAidDeviceInfo.getInstance().setRightMuteState(rightMuteState);

                    updateUserTasks(uuidUiGain, (byte) 0);

                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) mCallbacks) {
                            callback.onGetJaldeTixMuteUnMuteState(leftMuteState, rightMuteState);
                        }
                    }
                } else {
                    notifyOperationComplete(38, (byte) 5);
                }
                break;
            case HearingAidProfile.EVENT_APT_VOLUME_MUTE_SET:
                if (payload != null && payload.length > 0) {
                    // Mute set reports only go to the callbacks. Unlike the mute status report,
                    // they do not change HearingAidDeviceInfo or any key.
                    byte leftMuteState = payload[0];
                    byte rightMuteState = payload[1];
                    if (mCallbacks != null && mCallbacks.size() > 0) {
                        for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) mCallbacks) {
                            callback.onSetJaldeTixMuteUnMuteState(leftMuteState, rightMuteState);
                        }
                    }
                } else {
                    notifyOperationComplete(37, (byte) 5);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Handles program access events by the sub-opcode in byte 0, with the value starting at byte
     * 1; callers must pass at least two bytes, as processEventPacket checks. Sub-opcodes 3 and 5
     * instead carry a little-endian length in bytes 1-2, with the data from byte 3. Sub-opcode 3
     * data is read according to currentCommand. Unknown sub-opcodes are ignored.
     */
    public final void handleAccessProgramEvent(byte[] payload) {
        byte opCode = payload[0];
        LogUtil.v("receive access program event, opcode: ", opCode);
        switch (opCode) {
            case 0:
                // number of programs the device supports
                byte programNum = payload[1];
                HearingAidDeviceInfo.getInstance().setDeviceSupportProgramNum(programNum);
                updateUserTasks(uuidUiGain, (byte) 0);

                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) mCallbacks) {
                        callback.onGetDeviceSupportProgramNum(programNum);
                    }
                }
                break;
            case 1:
                // current program id
                byte programID = payload[1];
                HearingAidDeviceInfo.getInstance().setCurrentProgramId(programID);
                updateUserTasks(uuidUiGain, (byte) 0);

                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) mCallbacks) {
                        callback.onGetCurrentProgramID(programID);
                    }
                }
                break;
            case 2:
                // program id changed on the device
                byte curProgramID = payload[1];
                // Unlike sub-opcode 1, no key is updated here. This report only changes the stored
                // id and informs the callbacks.
                HearingAidDeviceInfo.getInstance().setCurrentProgramId(curProgramID);
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) mCallbacks) {
                        callback.onProgramIdChangedReport(curProgramID);
                    }
                }
                break;
            case 3:
                // object data, interpreted by the pending command
                ByteBuffer objData = ByteBuffer.wrap(payload);
                objData.order(ByteOrder.LITTLE_ENDIAN);

                // These length and bounds checks return before any key is updated. Example: a
                // 70-byte payload allows an object size up to 67, and a size of 68 is rejected.
                if (payload.length < 3) {
                    ZLogger.e("invalid object data, payload length: " + payload.length);
                    return;
                }
                int objSize = objData.getShort(1) & 0xFFFF;
                if (objSize > payload.length - 3) {
                    ZLogger.e("invalid object data, obj size: " + objSize + ", payload length: " + payload.length);
                    return;
                }

                byte[] value = new byte[objSize];
                System.arraycopy(payload, 3, value, 0, objSize);
                // Object data for currentCommand 6 must be at least 64 bytes. Its size is recorded
                // as the app tool data size before it is parsed.
                if (currentCommand == 6) {
                    if (objSize < 64) {
                        ZLogger.e("invalid operation: GET_PROGRAM_CONFIG_INFO, obj size: " + objSize);
                        return;
                    } else {
                        ZLogger.w("current device support AppTooData size: " + objSize);
                        HearingAidDeviceInfo.getInstance().setAppToolDataSize(objSize);
                        ProgramConfigInfo info = ProgramConfigInfo.parsingConfigInfo(value);
                        if (info != null) {
                            ZLogger.w("program config info has updated by [GET_PROGRAM_OBJECT] cmd");
                            HearingAidDeviceInfo.getInstance().setProgramConfigInfo(info);
                            // Names already held by HearingAidDeviceInfo are copied into the newly
                            // stored config, so the parsed config keeps the program names read
                            // earlier.
                            info.setAllProgramName(HearingAidDeviceInfo.getInstance().getAllProgramName());
                        } else {
                            ZLogger.e("parsing program config info failed !!!");
                        }

                        if (mCallbacks != null && mCallbacks.size() > 0) {
                            for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) mCallbacks) {
                                // The callbacks run even when parsing failed, and then receive
                                // null.
                                callback.onGetProgramConfigInfo(info);
                            }
                        }
                    }
                } else if (currentCommand == 46) {
                    // Object data for currentCommand 46 needs four bytes, but only bytes 0 and 1
                    // are read, as unsigned values. Byte 0 sets both volumes and byte 1 sets the
                    // balance.
                    if (objSize < 4) {
                        ZLogger.e("invalid operation: GET_HA_VOLUME_BALANCE_LEVEL, obj size: " + objSize);
                        return;
                    } else {
                        int leftDbGain = value[0] & 0xFF;
                        int balanceValue = value[1] & 0xFF;

                        ProgramConfigInfo config = HearingAidDeviceInfo.getInstance().getProgramConfigInfo();
                        config.setLeftVolume(leftDbGain);
                        config.setRightVolume(leftDbGain);
                        config.setBalance(balanceValue);

                        ZLogger.d("vol&balance value has updated by [Get Volume Obj]");

                        if (mCallbacks != null && mCallbacks.size() > 0) {
                            for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) mCallbacks) {
                                callback.onGetVolumeBalanceInfo(leftDbGain, balanceValue);
                            }
                        }
                    }
                }
                // Reached for any currentCommand, including ones with no branch above. These three
                // keys get status 0 whenever no check above returned early.
                updateUserTasks(uuidAccessProgram, (byte) 0);
                updateUserTasks(uuidUiGain, (byte) 0);

                updateUserTasks(uuidVolumeBalance, (byte) 0);
                break;
            case 5:
                // all program names
                ByteBuffer data = ByteBuffer.wrap(payload);
                data.order(ByteOrder.LITTLE_ENDIAN);

                if (payload.length < 3) {
                    ZLogger.e("invalid program name data, payload length: " + payload.length);
                    return;
                }
                // Example: a payload of 05 18 00 followed by 24 name bytes gives size 24, which is
                // two 12-byte name slots.
                int size = data.getShort(1) & 0xFFFF;
                LogUtil.v("nameDataSize: ", size);
                if (size > payload.length - 3) {
                    ZLogger.e("invalid program name data, size: " + size + ", payload length: " + payload.length);
                    return;
                }
                byte[] programNames = new byte[size];
                System.arraycopy(payload, 3, programNames, 0, size);
                SparseArray<String> programName = HearingAidUtil.parsingAllProgramName(programNames);
                // The names are set on the current program config and also in
                // HearingAidDeviceInfo. parsingAllProgramName returns null for a zero-length
                // block, so both would then receive null.
                HearingAidDeviceInfo.getInstance().getProgramConfigInfo().setAllProgramName(programName);
                ZLogger.w("new program name: " + programName);

                HearingAidDeviceInfo.getInstance().setAllProgramName(programName);
                updateUserTasks(uuidAccessProgram, (byte) 0);
                updateUserTasks(uuidUiGain, (byte) 0);
                if (mCallbacks != null && mCallbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) mCallbacks) {
                        callback.onGetAllProgramName(programName);
                    }
                }
                break;
            case 7:
                // result flag: 1 means success
                if (payload[1] == 1) {
                    // Any value other than 1 updates the access program key with status 5.
                    updateUserTasks(uuidAccessProgram, (byte) 0);
                } else {
                    updateUserTasks(uuidAccessProgram, (byte) 5);
                }
                break;
            default:
                break;
        }
    }
}
