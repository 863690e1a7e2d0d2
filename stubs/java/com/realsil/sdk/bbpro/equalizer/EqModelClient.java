// Stand-in for the maker's SDK com.realsil.sdk.bbpro.equalizer.EqModelClient: the EQ model of the
// manager. It sends the EQ requests (active entry per type/mode, entry parameters, EQ layout),
// parses the device's EQ events and reports them to the registered EqModelCallbacks; it also packs
// EQ parameters into the device's EQ payload and unpacks them.
package com.realsil.sdk.bbpro.equalizer;

import android.content.Context;

import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.realsil.sdk.bbpro.model.DeviceInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.garbetra.callbacks.DravoRiaProfile;
import app.garbetra.callbacks.ModelEventListener;
import app.vendor.VendorResponse;
import l5.AckPacket;
import l5.CommandPacket;
import l5.EventPacket;

public final class EqModelClient extends DravoRiaProfile {
    public static final short CMD_SET_EQ_ENTRY_INDEX = 0x0E10;
    /** Also the entry-index report. */
    public static final short CMD_GET_EQ_ENTRY_INDEX = 0x0E11;
    public static final short CMD_QUERY_BASIC_INFO = 0x0E12;
    /** Also the entry-parameter report. */
    public static final short CMD_GET_EQ_INDEX_PARAMETER = 0x0E13;
    /** Also the answer to a parameter write (mode, index, result). */
    public static final short CMD_SET_EQ_INDEX_PARAMETER = 0x0E14;

    /** The active normal-mode entry and the bit set of offered entries. */
    public static final short CMD_GET_AUDIO_EQ_SETTING_INDEX = 0x0E15;
    /** The payload of the EQ the DSP runs now. */
    public static final short CMD_GET_DSP_AUDIO_EQ = 0x0E16;
    /** Gaming-mode state event (answer of the app's CommandRequest kind 3). */
    public static final short EVENT_GAMING_MODE_STATUS = 0x0E00;

    private static volatile EqModelClient instance;
    private final BaseGarbeTraManager manager;

    public EqModelClient(Context context, BaseGarbeTraManager manager) {
        super(context);
        this.manager = manager;
        manager.registerProfile(this);
        instance = this;
    }

    /** The EQ model of the process-wide manager (created with it). */
    public static EqModelClient getInstance() {
        return instance;
    }

    @Override
    public DeviceInfo getVendorDeviceInfo() {
        return manager.getDeviceInfo();
    }

    @Override
    public VendorResponse sendVendorData(CommandPacket packet) {
        return manager.sendVendorData(packet);
    }

    /** How the app keeps the speaker EQ in step with the device: 0 default, 1 versioned, 2 speaker. */
    public int getEqMechanism() {
        return manager.getDeviceInfo().getEqMechanism();
    }

    public VendorResponse setEqEntryIndex(SetEqEntryIndexReq req) {
        return request(CMD_SET_EQ_ENTRY_INDEX, (byte) req.eqType, (byte) req.eqMode, (byte) req.index);
    }

    public VendorResponse getEqEntryIndex(GetEqEntryIndexReq req) {
        return request(CMD_GET_EQ_ENTRY_INDEX, (byte) req.eqType, (byte) req.eqMode);
    }

    public VendorResponse getAudioEqSettingIndex() {
        return request(CMD_GET_AUDIO_EQ_SETTING_INDEX);
    }

    public VendorResponse getDspAudioEQ() {
        return request(CMD_GET_DSP_AUDIO_EQ);
    }

    /** eqType 0 speaker, 1 mic. */
    public VendorResponse queryBasicInfo(int eqType) {
        return request(CMD_QUERY_BASIC_INFO, (byte) eqType);
    }

    public VendorResponse getEqIndexParameter(GetEqIndexParameterReq req) {
        return request(CMD_GET_EQ_INDEX_PARAMETER, (byte) req.eqType, (byte) req.eqMode, (byte) req.index, (byte) req.bud);
    }

    public VendorResponse setEqIndexParameter(SetEqIndexParameterReq req) {
        byte[] params = new byte[5 + req.eqData.length];
        params[0] = (byte) req.eqType;
        params[1] = (byte) req.eqMode;
        params[2] = (byte) req.index;
        params[3] = (byte) req.bud;
        params[4] = req.sampleRate;
        System.arraycopy(req.eqData, 0, params, 5, req.eqData.length);
        return request(CMD_SET_EQ_INDEX_PARAMETER, params);
    }

    /**
     * The device's EQ payload: stage count, global gain (x100), then per stage the filter type,
     * gain (x100), centre frequency (Hz) and Q (x100), numbers as little-endian shorts.
     */
    public List<EqWrapper> calculateEqWrapper(byte[] sampleRates, double globalGain, int stageNum, double[] gains,
                                              double[] freq, double[] q, byte[] biquadType) {
        byte[] eqData = encodeEq(globalGain, stageNum, gains, freq, q, biquadType);
        List<EqWrapper> wrappers = new ArrayList<>();
        for (byte sampleRate : sampleRates) {
            wrappers.add(new EqWrapper(sampleRate, eqData.clone()));
        }
        return wrappers;
    }

    /** The payload of calculateEqWrapper (the simulated device builds its factory EQ with it too). */
    public static byte[] encodeEq(double globalGain, int stageNum, double[] gains, double[] freq, double[] q, byte[] biquadType) {
        ByteBuffer buffer = ByteBuffer.allocate(3 + 7 * stageNum).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) stageNum).putShort((short) Math.round(globalGain * 100));
        for (int i = 0; i < stageNum; i++) {
            buffer.put(biquadType != null && i < biquadType.length ? biquadType[i] : 0);
            buffer.putShort((short) Math.round(gains[i] * 100));
            buffer.putShort((short) Math.round(freq[i]));
            buffer.putShort((short) Math.round(q[i] * 100));
        }
        return buffer.array();
    }

    public List<EqWrapper> calculateEqWrapper(AudioEq eq) {
        return calculateEqWrapper(new byte[]{eq.sampleRate}, eq.globalGain, eq.stageNum, eq.gains, eq.freq, eq.q, eq.biquadType);
    }

    /** Reads a payload made by calculateEqWrapper; null when it is not one. */
    public AudioEq decodeAudioEq(byte sampleRate, byte[] eqData) {
        if (eqData == null || eqData.length < 3 || eqData.length != 3 + 7 * (eqData[0] & 0xFF)) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(eqData).order(ByteOrder.LITTLE_ENDIAN);
        int stageNum = buffer.get() & 0xFF;
        double globalGain = buffer.getShort() / 100.0;
        double[] gains = new double[stageNum];
        double[] freq = new double[stageNum];
        double[] q = new double[stageNum];
        byte[] types = new byte[stageNum];
        for (int i = 0; i < stageNum; i++) {
            types[i] = buffer.get();
            gains[i] = buffer.getShort() / 100.0;
            freq[i] = buffer.getShort() & 0xFFFF;
            q[i] = buffer.getShort() / 100.0;
        }
        return new AudioEq(sampleRate, globalGain, stageNum, gains, freq, q, types);
    }

    @Override
    public boolean processAckPacket(AckPacket ack) {
        int id = ack.commandId & 0xFFFF;
        if (id < CMD_SET_EQ_ENTRY_INDEX || id > CMD_GET_DSP_AUDIO_EQ) {
            return false;
        }
        if (ack.status != 0) {
            notifyOperationComplete(id, ack.status);
        }
        return true;
    }

    @Override
    public boolean processEventPacket(EventPacket event) {
        byte[] p = event.payload;
        switch (event.eventId) {
            case CMD_GET_EQ_ENTRY_INDEX: {
                EqEntryIndex index = new EqEntryIndex(p[0] & 0xFF, p[1] & 0xFF, p[2] & 0xFF);
                for (EqModelCallback callback : callbacks()) {
                    callback.onAudioEqEntryIndexReport((byte) 0, index);
                }
                return true;
            }
            case CMD_QUERY_BASIC_INFO: {
                ByteBuffer buffer = ByteBuffer.wrap(p, 1, p.length - 1).order(ByteOrder.LITTLE_ENDIAN);
                EqInfo info = new EqInfo();
                info.supportedSampleRate = buffer.getInt();
                info.spkEqSaveNum = buffer.getInt();
                info.normalModeEntryNumber = buffer.getInt();
                info.spkNormalIndexMap = buffer.getInt();
                info.normalModeActiveIndex = buffer.getInt();
                info.gamingModeEntryNumber = buffer.getInt();
                info.spkGamingIndexMap = buffer.getInt();
                info.gamingModeActiveIndex = buffer.getInt();
                info.spkAncEqEntryNumber = buffer.getInt();
                info.spkAncIndexMap = buffer.getInt();
                info.spkAncEqActiveIndex = buffer.getInt();
                info.spkVoiceEqEntryNumber = buffer.getInt();
                info.spkVoiceIndexMap = buffer.getInt();
                info.spkVoiceActiveIndex = buffer.getInt();
                info.micEqSaveNum = buffer.getInt();
                info.micAptEqEntryNumber = buffer.getInt();
                info.micAptIndexMap = buffer.getInt();
                info.micAptEqActiveIndex = buffer.getInt();
                for (EqModelCallback callback : callbacks()) {
                    if (p[0] == 1) {
                        callback.onMicAudioEqBasicInfoReport((byte) 0, 0, info);
                    } else {
                        callback.onAudioEqBasicInfoReport((byte) 0, 0, info);
                    }
                }
                return true;
            }
            case CMD_GET_EQ_INDEX_PARAMETER: {
                byte[] eqData = Arrays.copyOfRange(p, 5, p.length);
                EqIndex eqIndex = new EqIndex(p[0] & 0xFF, p[1] & 0xFF, p[2] & 0xFF, p[3] & 0xFF, p[4], eqData,
                        decodeAudioEq(p[4], eqData));
                for (EqModelCallback callback : callbacks()) {
                    callback.onAudioEqIndexParamsReport((byte) 0, eqIndex);
                }
                return true;
            }
            case CMD_SET_EQ_INDEX_PARAMETER:
                for (EqModelCallback callback : callbacks()) {
                    callback.onSetAudioEqIndexParamsResponse((byte) 0, p[0] & 0xFF, p[1] & 0xFF, p[2] & 0xFF);
                }
                return true;
            case CMD_GET_AUDIO_EQ_SETTING_INDEX:
                for (EqModelCallback callback : callbacks()) {
                    callback.onAudioEqIndexReport((byte) 0, p[0] & 0xFF, (p[1] & 0xFF) | (p[2] & 0xFF) << 8);
                }
                return true;
            case CMD_GET_DSP_AUDIO_EQ:
                for (EqModelCallback callback : callbacks()) {
                    callback.onDspAudioEqReport((byte) 0, p[0], Arrays.copyOfRange(p, 1, p.length));
                }
                return true;
            case EVENT_GAMING_MODE_STATUS:
                for (EqModelCallback callback : callbacks()) {
                    callback.onGamingModeStatusChanged(p[0] != 0);
                }
                return true;
            default:
                return false;
        }
    }

    private List<EqModelCallback> callbacks() {
        List<EqModelCallback> list = new ArrayList<>();
        for (ModelEventListener callback : mCallbacks) {
            if (callback instanceof EqModelCallback) {
                list.add((EqModelCallback) callback);
            }
        }
        return list;
    }
}
