/*
 * Builds the byte payloads for hearing-aid settings. Effect, volume, balance and EQ settings are
 * checked, written into a deep copy of the cached current program config, and packed by the native
 * H2D generator together with that whole config. Hearing-compensation thresholds, DSP gain,
 * program switching and the hearing-test tone commands are packed without a config. Every program
 * setting goes through copyCurrentConfig and then generateProgramPayload. Only a successful pack
 * replaces generatedConfigInfo, and this class does not write the cached config in
 * HearingAidDeviceInfo.
 */
package com.realsil.sdk.audioconnect.hearingaid;

import android.util.Log;
import android.util.SparseIntArray;

import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;
import com.realsil.sdk.dravoria.hearingaid.algorithm.BeamformingEffect;
import com.realsil.sdk.dravoria.hearingaid.algorithm.H2dParamGenerator;
import com.realsil.sdk.dravoria.hearingaid.algorithm.ImpulseNoiseReduction;
import com.realsil.sdk.dravoria.hearingaid.algorithm.NoiseReductionEffect;
import com.realsil.sdk.dravoria.hearingaid.algorithm.OutputLimiter;
import com.realsil.sdk.dravoria.hearingaid.algorithm.OwnVoiceReduction;
import com.realsil.sdk.dravoria.hearingaid.algorithm.RealNaturalSound;
import com.realsil.sdk.dravoria.hearingaid.algorithm.Type10PayloadGenerator;
import com.realsil.sdk.dravoria.hearingaid.algorithm.Type16PayloadGenerator;
import com.realsil.sdk.dravoria.hearingaid.algorithm.WindNoiseReduction;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Turns hearing-aid settings into the payloads HearingAidModelClient sends on [0x0209]. A
 * setting of the current program is applied to a copy of the cached program config
 * (HearingAidDeviceInfo), and the payload, packed by the native library, carries the setting and
 * the whole changed config; the copy is then {@link #getGeneratedConfigInfo()}, which the client
 * caches once the device acks. Every generator returns null for input it refuses.
 */
public class HearingAidParamGenerator {
    public static final String TAG = "HAParamGen";
    /**
     * DEBUG logs the DSP gain calculation; VERBOSE logs every program payload in hex.
     */
    public static boolean DEBUG = true;
    public static boolean VERBOSE = true;

    /** Returned by {@link #calculateRealDspGain} when no gain in range reaches the target. */
    public static final int INVALID_DSP_GAIN = -10000;
    /**
     * Inclusive DSP gain range, checked both by generateSetDspGainParam and by
     * calculateRealDspGain.
     */
    public static final int MIN_DSP_GAIN = -60;
    public static final int MAX_DSP_GAIN = 60;
    /**
     * Inclusive range that isVolumeValid applies to volume and balance alike.
     */
    public static final int MIN_VOLUME_LEVEL = 0;
    public static final int MAX_VOLUME_LEVEL = 100;

    /** Data types of the program payloads that have no H2D type of their own. */
    public static final int DATA_TYPE_PROGRAM_EQ = H2dParamGenerator.DATA_TYPE_H2D_CMD_WITH_TYPE7_PAYLOAD;
    public static final int DATA_TYPE_VOLUME_BALANCE_ADJUST = 0x10;
    public static final int DATA_TYPE_HEARING_COMPENSATION = H2dParamGenerator.DATA_TYPE_H2D_CMD_WITH_TYPE0_PAYLOAD;

    /** Hearing-test (audio track) commands of native_generate_ha_hearing_test_cmd. */
    public static final byte AUDIO_TRACK_CREATE = 0;
    public static final byte AUDIO_TRACK_SET_PARAM = 1;
    public static final byte AUDIO_TRACK_START = 2;
    public static final byte AUDIO_TRACK_STOP = 3;
    public static final byte AUDIO_TRACK_DESTROY = 4;

    /** Opcode of [0x2000] that selects the current program (0, 1, 3, 5, 6, 7 are the others). */
    public static final byte OPCODE_SET_CURRENT_PROGRAM = 4;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile HearingAidParamGenerator instance;

    /**
     * Replaced only after a native pack succeeds, so it keeps the last good config when a
     * generator returns null.
     */
    public ProgramConfigInfo generatedConfigInfo;

    public static HearingAidParamGenerator getInstance() {
        // The second check inside the lock keeps two threads that race past the first check from
        // creating two instances.
        if (instance == null) {
            synchronized (HearingAidParamGenerator.class) {
                if (instance == null) {
                    instance = new HearingAidParamGenerator();
                }
            }
        }
        return instance;
    }

    /**
     * The program config the last program payload carries (null before the first one).
     */
    public ProgramConfigInfo getGeneratedConfigInfo() {
        return generatedConfigInfo;
    }

    public final ProgramConfigInfo copyCurrentConfig() {
        // ProgramConfigInfo.clone is deep, so changing the effects or EQ of the copy leaves the
        // cached config untouched until the client stores the generated one.
        return (ProgramConfigInfo) HearingAidDeviceInfo.getInstance().getProgramConfigInfo().clone();
    }

    /**
     * Packs the setting and the whole config; the config becomes the generated one.
     */
    public final byte[] generateProgramPayload(int dataType, byte[] param, ProgramConfigInfo config) {
        // Scratch buffer of the maximum size. The native call returns how many bytes it wrote, and
        // zero or less means failure.
        byte[] output = new byte[H2dParamGenerator.HA_EFFECT_PAYLOAD_MAX_SIZE];
        int length = H2dParamGenerator.native_generate_ha_effect_params(dataType, param, param,
                config.convert2Payload(), output);
        if (length <= 0) {
            Log.e(TAG, "generate payload failed, type: " + dataType);
            return null;
        }
        // Set only after success, so a failed pack leaves the previous generated config for the
        // client.
        generatedConfigInfo = config;
        if (VERBOSE) {
            Log.v(TAG, "type " + dataType + " payload: " + HearingAidUtil.convertHexByteArrToStr(Arrays.copyOf(output, length)));
        }
        // Trimmed to the written length, so the caller gets exactly the payload bytes and none of
        // the unused tail of the buffer.
        return Arrays.copyOf(output, length);
    }

    public final boolean isLevelValid(int level) {
        // The NoiseReductionEffect bounds also serve the impulse NR, wind NR, own voice and real
        // natural sound levels.
        if (level < NoiseReductionEffect.MIN_LEVEL || level > NoiseReductionEffect.MAX_LEVEL) {
            Log.e(TAG, "invalid level: " + level);
            return false;
        }
        return true;
    }

    public final boolean isVolumeValid(int value) {
        if (value < MIN_VOLUME_LEVEL || value > MAX_VOLUME_LEVEL) {
            Log.e(TAG, "invalid volume/balance level: " + value);
            return false;
        }
        return true;
    }

    public byte[] generateNoiseReductionParam(NoiseReductionEffect effect) {
        // A null effect or an out-of-range level is refused before anything is copied, so
        // generatedConfigInfo keeps its old value.
        if (effect == null || !isLevelValid(effect.getLevel())) {
            return null;
        }
        ProgramConfigInfo config = copyCurrentConfig();
        // A clone is stored so that later changes to the caller's effect object cannot alter the
        // config just packed.
        config.setNrEffect((NoiseReductionEffect) effect.clone());
        // The setting bytes are the on flag (1 or 0), the mode and the level. For example, on,
        // mode 1 and level 3 give {1, 1, 3}.
        byte[] param = {(byte) (effect.isOn() ? 1 : 0), (byte) effect.getMode(), (byte) effect.getLevel()};
        return generateProgramPayload(H2dParamGenerator.DATA_TYPE_H2D_CMD_WITH_TYPE4_PAYLOAD, param, config);
    }

    public byte[] generateNoiseReductionParam(boolean on) {
        // Starts from the current program's NR so only the on flag changes; the level check still
        // runs in the effect overload.
        NoiseReductionEffect effect = (NoiseReductionEffect) copyCurrentConfig().getNrEffect().clone();
        effect.setOn(on);
        return generateNoiseReductionParam(effect);
    }

    public byte[] generateNoiseReductionParam(int level) {
        NoiseReductionEffect effect = (NoiseReductionEffect) copyCurrentConfig().getNrEffect().clone();
        effect.setLevel(level);
        return generateNoiseReductionParam(effect);
    }

    public byte[] generateImpulseNoiseReductionParam(ImpulseNoiseReduction effect) {
        // Both the intensity and the sensitivity must lie in the NR level range.
        if (effect == null || !isLevelValid(effect.getIntensityLevel()) || !isLevelValid(effect.getSensitivityLevel())) {
            return null;
        }
        ProgramConfigInfo config = copyCurrentConfig();
        config.setImpulseNoiseReduction((ImpulseNoiseReduction) effect.clone());
        byte[] param = {(byte) (effect.isOn() ? 1 : 0), (byte) effect.getIntensityLevel(), (byte) effect.getSensitivityLevel()};
        return generateProgramPayload(H2dParamGenerator.DATA_TYPE_H2D_CMD_WITH_TYPE12_PAYLOAD, param, config);
    }

    public byte[] generateImpulseNoiseReductionParam(boolean on) {
        // The effect belongs to a fresh deep copy, so it can be changed in place without touching
        // the cache.
        ImpulseNoiseReduction effect = copyCurrentConfig().getImpulseNoiseReduction();
        effect.setOn(on);
        return generateImpulseNoiseReductionParam(effect);
    }

    public byte[] generateImpulseNoiseReductionParamByIntensity(int level) {
        ImpulseNoiseReduction effect = copyCurrentConfig().getImpulseNoiseReduction();
        effect.setIntensityLevel(level);
        return generateImpulseNoiseReductionParam(effect);
    }

    public byte[] generateImpulseNoiseReductionParamBySensitivity(int level) {
        ImpulseNoiseReduction effect = copyCurrentConfig().getImpulseNoiseReduction();
        effect.setSensitivityLevel(level);
        return generateImpulseNoiseReductionParam(effect);
    }

    public byte[] generateWindNoiseReductionParam(WindNoiseReduction effect) {
        if (effect == null || !isLevelValid(effect.getLevel())) {
            return null;
        }
        ProgramConfigInfo config = copyCurrentConfig();
        config.setWindNoiseReduction((WindNoiseReduction) effect.clone());
        // Wind NR sends only the on flag and the level, without a mode.
        byte[] param = {(byte) (effect.isOn() ? 1 : 0), (byte) effect.getLevel()};
        return generateProgramPayload(H2dParamGenerator.DATA_TYPE_H2D_CMD_WITH_TYPE11_PAYLOAD, param, config);
    }

    public byte[] generateWindNoiseReductionParam(boolean on) {
        WindNoiseReduction effect = copyCurrentConfig().getWindNoiseReduction();
        effect.setOn(on);
        return generateWindNoiseReductionParam(effect);
    }

    public byte[] generateOwnVoiceProcessingParam(OwnVoiceReduction effect) {
        if (effect == null || !isLevelValid(effect.getLevel())) {
            return null;
        }
        ProgramConfigInfo config = copyCurrentConfig();
        config.setOvp((OwnVoiceReduction) effect.clone());
        byte[] param = {(byte) (effect.isOn() ? 1 : 0), (byte) effect.getLevel()};
        return generateProgramPayload(H2dParamGenerator.DATA_TYPE_H2D_CMD_WITH_TYPE5_PAYLOAD, param, config);
    }

    public byte[] generateOwnVoiceProcessingParam(boolean on) {
        OwnVoiceReduction effect = copyCurrentConfig().getOvp();
        effect.setOn(on);
        return generateOwnVoiceProcessingParam(effect);
    }

    public byte[] generateOwnVoiceProcessingParam(int level) {
        OwnVoiceReduction effect = copyCurrentConfig().getOvp();
        effect.setLevel(level);
        return generateOwnVoiceProcessingParam(effect);
    }

    public byte[] generateRealNaturalSoundParam(RealNaturalSound effect) {
        if (effect == null || !isLevelValid(effect.getLevel())) {
            return null;
        }
        ProgramConfigInfo config = copyCurrentConfig();
        config.setRealNaturalSound((RealNaturalSound) effect.clone());
        byte[] param = {(byte) (effect.isOn() ? 1 : 0), (byte) effect.getLevel()};
        return generateProgramPayload(H2dParamGenerator.DATA_TYPE_H2D_CMD_WITH_TYPE14_PAYLOAD, param, config);
    }

    public byte[] generateRealNaturalSoundParam(boolean on) {
        RealNaturalSound effect = copyCurrentConfig().getRealNaturalSound();
        effect.setOn(on);
        return generateRealNaturalSoundParam(effect);
    }

    public byte[] generateBeamformingParam(BeamformingEffect effect) {
        // Beamforming has no level check; only null is refused, and the mode is sent as given.
        if (effect == null) {
            return null;
        }
        ProgramConfigInfo config = copyCurrentConfig();
        config.setBfEffect((BeamformingEffect) effect.clone());
        byte[] param = {(byte) (effect.isOn() ? 1 : 0), (byte) effect.getMode()};
        return generateProgramPayload(H2dParamGenerator.DATA_TYPE_H2D_CMD_WITH_TYPE6_PAYLOAD, param, config);
    }

    public byte[] generateBeamformingParam(boolean on) {
        BeamformingEffect effect = copyCurrentConfig().getBfEffect();
        effect.setOn(on);
        return generateBeamformingParam(effect);
    }

    /**
     * The limiter is no part of the program config; the config goes along unchanged.
     */
    public byte[] generateOutputLimiterParam(OutputLimiter limiter) {
        // Each of the two thresholds and each of the two slopes must lie within OutputLimiter's
        // inclusive bounds; any one outside refuses the whole limiter.
        if (limiter == null
                || limiter.getThreshold_0() < OutputLimiter.THRESHOLD_MIN_VALUE || limiter.getThreshold_0() > OutputLimiter.THRESHOLD_MAX_VALUE
                || limiter.getThreshold_1() < OutputLimiter.THRESHOLD_MIN_VALUE || limiter.getThreshold_1() > OutputLimiter.THRESHOLD_MAX_VALUE
                || limiter.getSlope_0() < OutputLimiter.SLOPE_MIN_VALUE || limiter.getSlope_0() > OutputLimiter.SLOPE_MAX_VALUE
                || limiter.getSlope_1() < OutputLimiter.SLOPE_MIN_VALUE || limiter.getSlope_1() > OutputLimiter.SLOPE_MAX_VALUE) {
            Log.e(TAG, "invalid output limiter: " + limiter);
            return null;
        }
        // The native type-10 encoder builds the setting bytes. The config is a fresh, unchanged
        // copy, which still becomes the generated config.
        byte[] param = Type10PayloadGenerator.native_generate_type10_payload(limiter);
        return generateProgramPayload(H2dParamGenerator.DATA_TYPE_H2D_CMD_WITH_TYPE10_PAYLOAD, param, copyCurrentConfig());
    }

    public byte[] generateHaVolumeAdjustParam(int volume) {
        if (!isVolumeValid(volume)) {
            return null;
        }
        ProgramConfigInfo config = copyCurrentConfig();
        // Volume sets both ears to the same level and leaves balance alone; for example, 60 makes
        // left and right 60.
        config.setLeftVolume(volume);
        config.setRightVolume(volume);
        // Volume and balance share one data type, and the setting bytes hold only the value, so
        // the two differ only in which config field changed.
        return generateProgramPayload(DATA_TYPE_VOLUME_BALANCE_ADJUST,
                Type16PayloadGenerator.native_generate_type16_payload(volume), config);
    }

    public byte[] generateHaBalanceAdjustParam(int balance) {
        if (!isVolumeValid(balance)) {
            return null;
        }
        ProgramConfigInfo config = copyCurrentConfig();
        config.setBalance(balance);
        return generateProgramPayload(DATA_TYPE_VOLUME_BALANCE_ADJUST,
                Type16PayloadGenerator.native_generate_type16_payload(balance), config);
    }

    public byte[] generateEnvironmentVolumeParam(int volume, int mode) {
        if (!isVolumeValid(volume)) {
            return null;
        }
        // The mode is not checked and goes only into the setting bytes; the config keeps just the
        // volume.
        ProgramConfigInfo config = copyCurrentConfig();
        config.setLeftVolume(volume);
        config.setRightVolume(volume);
        return generateProgramPayload(DATA_TYPE_PROGRAM_EQ, new byte[]{(byte) volume, (byte) mode}, config);
    }

    public byte[] generateBalanceParam(int balance) {
        if (!isVolumeValid(balance)) {
            return null;
        }
        ProgramConfigInfo config = copyCurrentConfig();
        config.setBalance(balance);
        // Balance goes out as a single byte under the program EQ type.
        return generateProgramPayload(DATA_TYPE_PROGRAM_EQ, new byte[]{(byte) balance}, config);
    }

    public byte[] generateEqVolumeBalanceParam(int[] leftEqParam, int[] rightEqParam, int leftVolume,
                                               int rightVolume, int balance) {
        // Both EQ arrays and all three levels must be valid; otherwise nothing is changed or sent.
        if (leftEqParam == null || rightEqParam == null || !isVolumeValid(leftVolume)
                || !isVolumeValid(rightVolume) || !isVolumeValid(balance)) {
            return null;
        }
        ProgramConfigInfo config = copyCurrentConfig();
        // A shorter EQ array keeps the remaining bands from the current program.
        config.setLeftParam(leftEqParam);
        config.setRightParam(rightEqParam);
        config.setLeftVolume(leftVolume);
        config.setRightVolume(rightVolume);
        config.setBalance(balance);
        return generateProgramPayload(DATA_TYPE_PROGRAM_EQ, new byte[]{(byte) leftVolume, (byte) rightVolume, (byte) balance}, config);
    }

    /**
     * @param channel 0 left, 1 right, any other value both ears
     */
    public byte[] generateGraphicEqValueParam(int[] eqValue, int channel) {
        if (eqValue == null) {
            return null;
        }
        ProgramConfigInfo config = copyCurrentConfig();
        // Channel 0 changes only the left ear and channel 1 only the right; any other value, such
        // as 2, passes both tests and changes both.
        if (channel != 1) {
            config.setLeftParam(eqValue);
        }
        if (channel != 0) {
            config.setRightParam(eqValue);
        }
        return generateProgramPayload(DATA_TYPE_PROGRAM_EQ, new byte[]{(byte) channel}, config);
    }

    public byte[] generateGraphicEqValueParam(int[] left, int[] right) {
        if (left == null || right == null) {
            return null;
        }
        ProgramConfigInfo config = copyCurrentConfig();
        config.setLeftParam(left);
        config.setRightParam(right);
        // Sends channel byte 2, the same value the single-array overload is given when both ears
        // change.
        return generateProgramPayload(DATA_TYPE_PROGRAM_EQ, new byte[]{2}, config);
    }

    public byte[] generateGraphicEqGainMode(int gainMode) {
        // Only gain modes 0, 1 and 2 are accepted.
        if (gainMode < 0 || gainMode > 2) {
            Log.e(TAG, "invalid gain mode: " + gainMode);
            return null;
        }
        ProgramConfigInfo config = copyCurrentConfig();
        config.setGainMode(gainMode);
        return generateProgramPayload(DATA_TYPE_PROGRAM_EQ, new byte[]{(byte) gainMode}, config);
    }

    /**
     * Hearing compensation per ear: the thresholds (frequency, dB HL) and whether to apply them.
     */
    public byte[] generateEnableOrDisableHearingCompParam(boolean enable, SparseIntArray left, SparseIntArray right) {
        // One ear may be missing; it is sent with a count of 0.
        if (left == null && right == null) {
            Log.e(TAG, "no hearing threshold for either ear");
            return null;
        }
        int leftSize = left == null ? 0 : left.size();
        int rightSize = right == null ? 0 : right.size();
        // The layout is the enable byte, the left count, the left pairs, the right count and the
        // right pairs. Each pair is the frequency and then the threshold, as little-endian 16-bit
        // values. For example, two left points and three right points need 3 + 4*5 = 23 bytes, and
        // 1000 Hz is written as E8 03.
        ByteBuffer buffer = ByteBuffer.allocate(3 + 4 * (leftSize + rightSize)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) (enable ? 1 : 0));
        // Each count is a single byte, so it matches the pairs that follow only for up to 255
        // points per ear.
        buffer.put((byte) leftSize);
        for (int i = 0; i < leftSize; i++) {
            buffer.putShort((short) left.keyAt(i)).putShort((short) left.valueAt(i));
        }
        buffer.put((byte) rightSize);
        for (int i = 0; i < rightSize; i++) {
            buffer.putShort((short) right.keyAt(i)).putShort((short) right.valueAt(i));
        }
        byte[] output = new byte[H2dParamGenerator.HA_EFFECT_PAYLOAD_MAX_SIZE];
        // No config is passed and generatedConfigInfo is left alone, because compensation is not
        // part of the program config.
        int length = H2dParamGenerator.native_generate_ha_effect_params(DATA_TYPE_HEARING_COMPENSATION,
                buffer.array(), buffer.array(), null, output);
        return length <= 0 ? null : Arrays.copyOf(output, length);
    }

    public byte[] generateSetDspGainParam(int gainValue) {
        if (gainValue < MIN_DSP_GAIN || gainValue > MAX_DSP_GAIN) {
            Log.e(TAG, "invalid dsp gain: " + gainValue);
            return null;
        }
        // channel 2: both ears
        return Type16PayloadGenerator.native_generate_dsp_gain_payload(2, gainValue);
    }

    /**
     * The DSP gain that brings the test signal to {@code targetDb}: the gain the level was
     * measured at, moved by the distance between the target and the measured level.
     *
     * @param measuredDb the play volume the device reported at {@code measuredGain}
     * @return the gain, or {@link #INVALID_DSP_GAIN} when it falls outside the DSP's range
     */
    public int calculateRealDspGain(int dspGain, int targetDb, int measuredGain, int measuredDb) {
        // Example: a level of 65 dB measured at gain 10 with a target of 70 gives 10 + (70 - 65) =
        // 15. A target of 120 would give 65, which is above MAX_DSP_GAIN, so INVALID_DSP_GAIN is
        // returned.
        int gain = measuredGain + (targetDb - measuredDb);
        if (DEBUG) {
            Log.d(TAG, "dsp gain: " + dspGain + ", target: " + targetDb + ", measured: " + measuredDb + " -> " + gain);
        }
        if (gain < MIN_DSP_GAIN || gain > MAX_DSP_GAIN) {
            return INVALID_DSP_GAIN;
        }
        return gain;
    }

    public byte[] generateSwitchPresetScenarioParam(byte id) {
        // Valid ids run from 0 to programNum - 1; with 4 programs, 3 is the last id accepted.
        byte programNum = HearingAidDeviceInfo.getInstance().getDeviceSupportProgramNum();
        if (id < 0 || id >= programNum) {
            Log.e(TAG, "invalid program id: " + id + ", program num: " + programNum);
            return null;
        }
        // A plain two-byte command, the opcode and then the program id; it is not packed by the
        // native library and carries no config.
        return new byte[]{OPCODE_SET_CURRENT_PROGRAM, id};
    }

    public final byte[] generateHearingTestCmd(byte cmd, byte[] extra) {
        // Uses the same buffer-and-length pattern as generateProgramPayload; extra is null for
        // commands that take no arguments.
        byte[] output = new byte[H2dParamGenerator.HA_EFFECT_PAYLOAD_MAX_SIZE];
        int length = H2dParamGenerator.native_generate_ha_hearing_test_cmd(cmd, extra, output);
        return length <= 0 ? null : Arrays.copyOf(output, length);
    }

    public byte[] generateCreateAudioTrackParam() {
        return generateHearingTestCmd(AUDIO_TRACK_CREATE, null);
    }

    /**
     * The tone of the hearing test (HearingTestExecutor passes frequency, level, timeout).
     *
     * @param rate    tone frequency (Hz)
     * @param channel tone level (dBFS)
     * @param bit     time (ms) after which the device stops the tone unless set again
     */
    public byte[] generateSetAudioTrackParam(int rate, int channel, int bit) {
        // The frequency must be positive and the level at most 0 dBFS; the timeout is not checked.
        if (rate <= 0 || channel > 0) {
            Log.e(TAG, "invalid tone: " + rate + " Hz, " + channel + " dBFS");
            return null;
        }
        ByteBuffer buffer = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        // Six little-endian bytes: frequency, level and timeout. For example, 1000 Hz, -40 dBFS
        // and 3000 ms give E8 03 D8 FF B8 0B.
        buffer.putShort((short) rate).putShort((short) channel).putShort((short) bit);
        return generateHearingTestCmd(AUDIO_TRACK_SET_PARAM, buffer.array());
    }

    public byte[] generateStartAudioTrackParam() {
        return generateHearingTestCmd(AUDIO_TRACK_START, null);
    }

    public byte[] generateStopAudioTrackParam() {
        return generateHearingTestCmd(AUDIO_TRACK_STOP, null);
    }

    public byte[] generateDestroyAudioTrackParam() {
        return generateHearingTestCmd(AUDIO_TRACK_DESTROY, null);
    }
}
