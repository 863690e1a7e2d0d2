/*
 * Builds hearing-aid parameter commands for a connected earbud pair and sends them through the
 * vendor channel inherited from HearingAidModel. It also runs multi-step exchanges as background
 * tasks. Most setters get a byte payload from HearingAidParamGenerator or a native generator and
 * store the matching ProgramConfigInfo in the inherited programConfigInfo field. They then hand
 * the bytes to sendFragmentedPayload, which cuts them into chunks that sendFragmentPacket wraps in
 * a five-byte header and a CommandPacket. Program queries and raw commands instead build one
 * CommandPacket whose first two payload bytes are the low and high bytes of its command id; many
 * sends also set the shared currentCommand code first. Calibration, init, reset and program reads
 * are ClientTask subclasses that run steps strictly in order, each step opening a sub task,
 * sending, waiting and checking status before the next, and report the outcome to every listener
 * in mCallbacks.
 */
package com.realsil.sdk.audioconnect.hearingaid;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.realsil.sdk.dravoria.hearingaid.algorithm.AlgorithmConfig;
import com.realsil.sdk.dravoria.hearingaid.algorithm.BeamformingEffect;
import com.realsil.sdk.dravoria.hearingaid.algorithm.DeHowling;
import com.realsil.sdk.dravoria.hearingaid.algorithm.FeedbackCancellation;
import com.realsil.sdk.dravoria.hearingaid.algorithm.GraphicEqConfiguration;
import com.realsil.sdk.dravoria.hearingaid.algorithm.H2dParamGenerator;
import com.realsil.sdk.dravoria.hearingaid.algorithm.ImpulseNoiseReduction;
import com.realsil.sdk.dravoria.hearingaid.algorithm.NoiseReductionEffect;
import com.realsil.sdk.dravoria.hearingaid.algorithm.OutputLimiter;
import com.realsil.sdk.dravoria.hearingaid.algorithm.OwnVoiceReduction;
import com.realsil.sdk.dravoria.hearingaid.algorithm.RealNaturalSound;
import com.realsil.sdk.dravoria.hearingaid.algorithm.SoundEffect;
import com.realsil.sdk.dravoria.hearingaid.algorithm.Type13PayloadGenerator;
import com.realsil.sdk.dravoria.hearingaid.algorithm.Type3PayloadGenerator;
import com.realsil.sdk.dravoria.hearingaid.algorithm.Type8PayloadGenerator;
import com.realsil.sdk.dravoria.hearingaid.algorithm.Type9PayloadGenerator;
import com.realsil.sdk.dravoria.hearingaid.algorithm.WindNoiseReduction;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;
import com.realsil.sdk.dravoria.hearingaid.hearing.HearingTestExecutor;
import com.realsil.sdk.dravoria.hearingaid.hearing.HearingTestOptions;
import com.realsil.sdk.bbpro.equalizer.GetEqEntryIndexReq;
import com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq;
import com.realsil.sdk.bbpro.model.RwsInfo;
import com.realsil.sdk.core.logger.ZLogger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import app.log.LogUtil;
import app.vendor.VendorResponse;
import l5.CommandPacket;
import app.garbetra.callbacks.DravoRiaProfile;
import app.garbetra.callbacks.ClientTask;
import app.garbetra.callbacks.ModelEventListener;

/**
 * Several setters and every task choose their path with isChip21, so the connected chip id decides
 * which generator, command code or step sequence is used.
 */
public class HearingAidModelClient extends HearingAidModel {

    /**
     * volatile makes sure a thread that sees a non-null instance in the unlocked check of
     * initialize also sees a fully constructed object, which the double-checked locking depends
     * on.
     */
    public static volatile HearingAidModelClient instance;

    /**
     * Returns null until initialize has run once; it only logs a warning in that case, so a caller
     * that gets null must handle it itself.
     */
    public static HearingAidModelClient getInstance() {
        if (instance == null) {
            ZLogger.w("please call setup(Context, GarbeTraManager) first");
        }
        return instance;
    }

    /**
     * Creates the singleton at most once, even under concurrent calls: the second null check
     * inside the class lock stops a thread that waited on the lock from building a second
     * instance.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (HearingAidModelClient.class) {
                if (instance == null) {
                    // The application context is used instead of the passed one, so the static
                    // singleton does not keep a short-lived context such as an Activity alive.
                    instance = new HearingAidModelClient(context.getApplicationContext());
                    // These generator flags are cleared only when the singleton is first created;
                    // later initialize calls leave any values set afterwards unchanged.
                    HearingAidParamGenerator.DEBUG = false;
                    HearingAidParamGenerator.VERBOSE = false;
                }
            }
        }
    }

    /**
     * The constructor is public, so code can build extra instances that bypass initialize and are
     * not stored in the static instance field.
     */
    public HearingAidModelClient(Context context) {
        super(context);
    }

    @Override
    public VendorResponse setHearingAidAlgorithmConfigParam(AlgorithmConfig config) {
        ZLogger.w("send type8 payload[0x0209]");
        // A null config produces a VendorResponse constructed from 48 and nothing is sent; the
        // type 9 and type 13 setters below use the same guard.
        if (config == null) {
            ZLogger.e("set err, input config obj is null");
            return new VendorResponse(48);
        } else {
            // The native generator turns the config into a type 8 byte array, and
            // sendCustomVendorData wraps it with legacy command 8 and sends it under code 42;
            // compare type 9 (9, 40) and type 13 (13, 41).
            byte[] payload = Type8PayloadGenerator.native_generate_type8_payload(config);
            return sendCustomVendorData(payload, true, 8, 42);
        }
    }

    @Override
    public VendorResponse setSoundEffectParam(SoundEffect effect) {
        ZLogger.w("send type3 payload[0x0209]");
        // Only a null effect is rejected here; every other value goes to the native generators
        // unchanged.
        if (effect == null) {
            ZLogger.e("input sound effect param can not be null");
            return new VendorResponse(48);
        }

        // Works on a clone of the device-wide program config so the copy held by
        // HearingAidDeviceInfo is not touched; only the clone gets the new sound effect.
        ProgramConfigInfo configInfo = (ProgramConfigInfo) HearingAidDeviceInfo.getInstance().getProgramConfigInfo().clone();
        configInfo.setSoundEffect(effect);

        // Two encodings are built: the effect alone as a type 3 array, and the whole cloned
        // program config as its own payload; the native call below combines them.
        byte[] abstractedParam = Type3PayloadGenerator.native_generate_type3_payload(effect);
        byte[] wholeParam = configInfo.convert2Payload();
        byte[] payload = new byte[1024];
        // The native call writes into the 1024-byte buffer and returns the number of valid bytes,
        // and only that prefix is sent. For example, a return of 300 sends bytes 0 to 299 and
        // ignores the rest of the buffer.
        int length = H2dParamGenerator.native_generate_ha_effect_params(3, abstractedParam, abstractedParam, wholeParam, payload);

        // The clone is stored as the current program config before the send, so it is kept even
        // when the send reports an error.
        this.programConfigInfo = configInfo;
        // Code 13 is the command code for this sound-effect write, and direction 2 is the fixed
        // channel byte used by most setters in this class.
        return sendFragmentedPayload(13, payload, length, (byte) 2);
    }

    /**
     * Builds the hearing compensation payload with the enable flag set to true from the per-ear
     * sparse arrays. A null payload from the generator yields a VendorResponse of 48; otherwise it
     * is sent under code 49.
     */
    public VendorResponse applyHearingCompensationParam(SparseIntArray left, SparseIntArray right) {
        ZLogger.w("send type0 payload[0x0209]");
        byte[] payload = HearingAidParamGenerator.getInstance().generateEnableOrDisableHearingCompParam(true, left, right);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendFragmentedPayload(49, payload, payload.length, (byte) 2);
        }
    }

    @Override
    public VendorResponse removeHearingCompensationParam(SparseIntArray left, SparseIntArray right) {
        ZLogger.w("send type0 payload[0x0209]");
        byte[] payload = HearingAidParamGenerator.getInstance().generateEnableOrDisableHearingCompParam(false, left, right);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendFragmentedPayload(49, payload, payload.length, (byte) 2);
        }
    }

    @Override
    public VendorResponse setNoiseReductionParam(NoiseReductionEffect effect) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateNoiseReductionParam(effect);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType4Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setNoiseReductionOnOffState(boolean on) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateNoiseReductionParam(on);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType4Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setNoiseReductionLevel(int level) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateNoiseReductionParam(level);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType4Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setImpulseNoiseReductionParam(ImpulseNoiseReduction reduction) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateImpulseNoiseReductionParam(reduction);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType12Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setImpulseNoiseReductionOnOffState(boolean on) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateImpulseNoiseReductionParam(on);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType12Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setImpulseNoiseReductionIntensityLevel(int level) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateImpulseNoiseReductionParamByIntensity(level);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType12Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setImpulseNoiseReductionSensitivityLevel(int level) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateImpulseNoiseReductionParamBySensitivity(level);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType12Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setWindNoiseReductionParam(WindNoiseReduction reduction) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateWindNoiseReductionParam(reduction);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType11Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setWindNoiseReductionOnOffState(boolean on) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateWindNoiseReductionParam(on);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType11Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setOwnVoiceProcessingParam(OwnVoiceReduction ovp) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateOwnVoiceProcessingParam(ovp);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType5Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setOwnVoiceProcessingOnOffState(boolean on) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateOwnVoiceProcessingParam(on);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType5Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setOwnVoiceProcessingLevel(int level) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateOwnVoiceProcessingParam(level);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType5Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setRealNaturalSoundParam(RealNaturalSound ens) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateRealNaturalSoundParam(ens);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType14Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setRealNaturalSoundEnableState(boolean on) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateRealNaturalSoundParam(on);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType14Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setOutputLimiterParam(OutputLimiter limiter) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateOutputLimiterParam(limiter);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType10Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setBeamformingEffectParam(BeamformingEffect effect) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateBeamformingParam(effect);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType6Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    @Override
    public VendorResponse setBeamformingEffectOnOffState(boolean on) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateBeamformingParam(on);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendType6Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
        }
    }

    /**
     * Each sendTypeN helper does the same two things: it records configInfo as the current program
     * config, then sends the whole payload array on channel 2 under a fixed code: type 4 → 14, 5 →
     * 15, 6 → 16, 10 → 55, 11 → 32, 12 → 33, 14 → 43, 16 → 44.
     */
    public final VendorResponse sendType6Payload(byte[] payload, ProgramConfigInfo configInfo) {
        ZLogger.w("send type6 payload" + "[0x0209]");
        // The config is recorded before sending, so a failed send still leaves it in place.
        this.programConfigInfo = configInfo;
        return sendFragmentedPayload(16, payload, payload.length, (byte) 2);
    }

    @Override
    public VendorResponse setFeedbackCancellationParam(FeedbackCancellation fbc) {
        ZLogger.w("send type13 payload[0x0209]");
        // A null object is rejected with 48 before the native type 13 generator runs.
        if (fbc == null) {
            ZLogger.e("set err, input fbc obj is null");
            return new VendorResponse(48);
        } else {
            // The native output is sent through sendCustomVendorData with the header rewrite
            // enabled, legacy command 13 and code 41.
            byte[] payload = Type13PayloadGenerator.native_generate_type13_payload(fbc);
            return sendCustomVendorData(payload, true, 13, 41);
        }
    }

    @Override
    public VendorResponse setDeHowlingParam(DeHowling deh) {
        ZLogger.w("send type9 payload[0x0209]");
        if (deh == null) {
            ZLogger.e("set err, input de-howling obj is null");
            return new VendorResponse(48);
        } else {
            // Type 9 payloads use legacy command 9 and code 40 on the same path as types 8 and 13.
            byte[] payload = Type9PayloadGenerator.native_generate_type9_payload(deh);
            return sendCustomVendorData(payload, true, 9, 40);
        }
    }

    public final VendorResponse sendType12Payload(byte[] payload, ProgramConfigInfo configInfo) {
        ZLogger.w("send type12 payload" + "[0x0209]");
        this.programConfigInfo = configInfo;
        return sendFragmentedPayload(33, payload, payload.length, (byte) 2);
    }

    public final VendorResponse sendType11Payload(byte[] payload, ProgramConfigInfo configInfo) {
        ZLogger.w("send type11 payload" + "[0x0209]");
        this.programConfigInfo = configInfo;
        return sendFragmentedPayload(32, payload, payload.length, (byte) 2);
    }

    public final VendorResponse sendType10Payload(byte[] payload, ProgramConfigInfo configInfo) {
        ZLogger.w("send type10 payload" + "[0x0209]");
        this.programConfigInfo = configInfo;
        return sendFragmentedPayload(55, payload, payload.length, (byte) 2);
    }

    /**
     * Type 16 shares code 44 with the chip 21 branch of setHearingAidVolumeParam and
     * setHearingAidBalanceParam, so on both chip families a volume or balance change leaves with
     * code 44.
     */
    public final VendorResponse sendType16Payload(byte[] payload, ProgramConfigInfo configInfo) {
        ZLogger.w("send type16 payload" + "[0x0209]");
        this.programConfigInfo = configInfo;
        return sendFragmentedPayload(44, payload, payload.length, (byte) 2);
    }

    public final VendorResponse sendType14Payload(byte[] payload, ProgramConfigInfo configInfo) {
        ZLogger.w("send type14 payload" + "[0x0209]");
        this.programConfigInfo = configInfo;
        return sendFragmentedPayload(43, payload, payload.length, (byte) 2);
    }

    public final VendorResponse sendType5Payload(byte[] payload, ProgramConfigInfo configInfo) {
        ZLogger.w("send type5 payload" + "[0x0209]");
        this.programConfigInfo = configInfo;
        return sendFragmentedPayload(15, payload, payload.length, (byte) 2);
    }

    public final VendorResponse sendType4Payload(byte[] payload, ProgramConfigInfo configInfo) {
        ZLogger.w("send type4 payload" + "[0x0209]");
        this.programConfigInfo = configInfo;
        return sendFragmentedPayload(14, payload, payload.length, (byte) 2);
    }


    @Override
    public VendorResponse setDspDacGain(int gainValue) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateSetDspGainParam(gainValue);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendFragmentedPayload(54, payload, payload.length, (byte) 2);
        }
    }

    @Override
    public VendorResponse getAudioPlayVolume() {
        byte[] payload = H2dParamGenerator.native_generate_h2d_volume_request_data();
        return sendFragmentedPayload(31, payload, payload.length, (byte) 2);
    }

    @Override
    public VendorResponse setHearingAidVolumeParam(int volume) {
        // On chip 21 the volume is sent as an environment volume with mode 2 through
        // sendProgramPayloadByCode. Other chips use the hearing-aid volume generator and
        // sendType16Payload; both branches end with code 44 on channel 2.
        if (isChip21()) {
            byte[] payload = HearingAidParamGenerator.getInstance().generateEnvironmentVolumeParam(volume, 2);
            if (payload == null) {
                return new VendorResponse(48);
            } else {
                // setEnvironmentVolumeParam uses the same generator but sends under code 25, so
                // picking the wrong method changes the command code even for identical payload
                // bytes.
                return sendProgramPayloadByCode(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo(), 44);
            }
        } else {
            byte[] payload = HearingAidParamGenerator.getInstance().generateHaVolumeAdjustParam(volume);
            if (payload == null) {
                return new VendorResponse(48);
            } else {
                return sendType16Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
            }
        }
    }

    @Override
    public VendorResponse setHearingAidBalanceParam(int balance) {
        // On chip 21 this reuses generateBalanceParam, the same generator as setBalanceParam, but
        // sends under code 44 instead of the 26 that setBalanceParam uses.
        if (isChip21()) {
            byte[] payload = HearingAidParamGenerator.getInstance().generateBalanceParam(balance);
            if (payload == null) {
                return new VendorResponse(48);
            } else {
                return sendProgramPayloadByCode(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo(), 44);
            }
        } else {
            byte[] payload = HearingAidParamGenerator.getInstance().generateHaBalanceAdjustParam(balance);
            if (payload == null) {
                return new VendorResponse(48);
            } else {
                return sendType16Payload(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo());
            }
        }
    }

    @Override
    public boolean isSupportSpeechEnhancement() {
        return !isChip21();
    }

    @Override
    public boolean isSupportOutputLimiter() {
        return !isChip21();
    }

    @Override
    public boolean isSupportOwnVoiceProcessing() {
        return isSupportSpeechEnhancement();
    }

    @Override
    public VendorResponse startVolumeCalibration(int leftGainValue, int leftDspGainValue) {
        // The first argument becomes the starting DAC gain and the second becomes the target dB.
        // For example, startVolumeCalibration(10, 65) first applies gain 10, then later calls
        // calculateRealDspGain(10, 65, 10, cal) for each connected side.
        final int dspGainValue = leftGainValue;
        final int targetDb = leftDspGainValue;
        // The calibration runs inside a ClientTask handed to execute, so this method returns the
        // response of execute at once and the result arrives later through
        // onVolumeCalibrationCompleted.
        ClientTask task = new ClientTask(0, uuidAudioVolume) {

            @Override
            public void run() {
                super.run();
                ZLogger.w("start volume calibration ...");

                // Connection state is read once here, and every later step uses this snapshot even
                // if a bud connects or drops during the run.
                RwsInfo rwsInfo = HearingAidModelClient.getInstance().getVendorDeviceInfo().wrapperRwsInfo();
                ZLogger.w("leftConnected: " + rwsInfo.leftConnected +
                        ", rightConnected: " + rwsInfo.rightConnected);
                // With neither bud connected there is nothing to measure, so listeners get a
                // failure at once.
                if (!rwsInfo.leftConnected && !rwsInfo.rightConnected) {
                    notifyCalibrationFailed();
                    return;
                }
                // 1.get spk response
                if (rwsInfo.leftConnected) {
                    // Speaker responses are read for each connected side before any gain is
                    // changed; a failed read on the left stops the run before the right side is
                    // queried.
                    if (!checkSpkResponse(0)) {
                        return;
                    }
                }
                // 2.get spk response
                if (rwsInfo.rightConnected) {
                    if (!checkSpkResponse(1)) {
                        return;
                    }
                }

                // 3.set bud dac gain
                if (!applyDspDacGain(dspGainValue)) {
                    return;
                }
                // 4.sleep delay
                try {
                    // A fixed 1500 ms pause separates applying the gain from reading the play
                    // volume. An interrupt is rethrown as a RuntimeException, which ends run
                    // without notifying any listener.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }

                // 5.get dsp play volume
                if (rwsInfo.leftConnected) {
                    if (!checkAudioPlayVolume(0)) {
                        return;
                    }
                }
                // 6.get dsp play volume
                if (rwsInfo.rightConnected) {
                    if (!checkAudioPlayVolume(1)) {
                        return;
                    }
                }
                // 7.get hearing dsp test signal db
                HearingTestOptions hearingTestOptions = HearingTestExecutor.getInstance().getHearingTestOptions();
                if (hearingTestOptions == null) {
                    ZLogger.e("get hearing test options fail");
                    notifyCalibrationFailed();
                    return;
                }
                // 8.calculate gain
                int dspGainValue_l = 0;
                int dspGainValue_r = 0;
                if (rwsInfo.leftConnected) {
                    // Each side combines the shared gain and target with its own calibration value
                    // from the hearing test options.
                    int cal_l = hearingTestOptions.getLeftEarSignalCalibrationValue();
                    dspGainValue_l = HearingAidParamGenerator.getInstance().calculateRealDspGain(
                            dspGainValue,
                            targetDb,
                            dspGainValue, cal_l);
                    // calculateRealDspGain returning -10000 is treated as a failed calculation for
                    // that side and ends the run with a failure callback.
                    if (dspGainValue_l == -10000) {
                        ZLogger.e("calculate dsp gain fail(left)");
                        notifyCalibrationFailed();
                        return;
                    }
                }
                if (rwsInfo.rightConnected) {
                    int cal_r = hearingTestOptions.getRightEarSignalCalibrationValue();
                    dspGainValue_r = HearingAidParamGenerator.getInstance().calculateRealDspGain(
                            dspGainValue,
                            targetDb,
                            dspGainValue, cal_r);
                    if (dspGainValue_r == -10000) {
                        ZLogger.e("calculate dsp gain fail(right)");
                        notifyCalibrationFailed();
                        return;
                    }
                }

                // The applied gain is the smaller of the two per-side results, or the connected
                // side's result when only one bud is connected. An unconnected side
                // keeps its initial value of 0.
                int realGainValue = !rwsInfo.leftConnected ? dspGainValue_r
                        : (!rwsInfo.rightConnected ? dspGainValue_l : Math.min(dspGainValue_l, dspGainValue_r));
                ZLogger.d(String.format(Locale.getDefault(), "gain_l: %d, gain_r: %d, gain_real: %d",
                        dspGainValue_l, dspGainValue_r, realGainValue));
                // 9.set real gain value
                if (!applyDspDacGain(realGainValue)) {
                    return;
                }
                // Only this success path reaches removeTask and the completion callback; each
                // early return above calls notifyCalibrationFailed and does not call removeTask.
                ZLogger.i("volume calibration completed");
                // 10.remove task
                HearingAidModelClient.this.removeTask(this);
                // 11.notify
                notifyCalibrationCompleted(realGainValue);
            }

            // speakType 0 is logged as left and any other value as right; the value itself is
            // passed unchanged to getAudioPlayVolume(int).
            private boolean checkAudioPlayVolume(int speakType) {
                String info;
                if (speakType == 0) {
                    info = "get dsp audio volume(L)";
                } else {
                    info = "get dsp audio volume(R)";
                }
                ZLogger.w(DravoRiaProfile.DBG, info);
                // The sub task is opened before the request. If the send is refused, stopSubTask
                // closes it and waitTaskComplete is skipped; if the send is accepted, the method
                // waits and then checks the status the wait left behind.
                startSubTask(false);
                VendorResponse response = getAudioPlayVolume(speakType);
                if (response.status != 0) {
                    stopSubTask();
                    ZLogger.w(info + " fail");
                    notifyCalibrationFailed();
                    return false;
                }
                waitTaskComplete();
                // A non-zero task status after the wait counts as a failure, just like a refused
                // send, and is reported the same way.
                if (getTaskStatus() != 0) {
                    notifyCalibrationFailed();
                    return false;
                }
                return true;
            }

            // Applies one gain value with the same open, send, wait, check sequence; a false
            // result has already notified listeners, so callers only need to return.
            private boolean applyDspDacGain(int realGainValue) {
                // apply bud dac gain
                startSubTask(false);
                VendorResponse response = setDspDacGain(realGainValue);
                if (response.status != 0) {
                    stopSubTask();
                    ZLogger.w("set bud dac gain fail");
                    notifyCalibrationFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyCalibrationFailed();
                    return false;
                }
                return true;
            }

            // mCallbacks is cast through a raw List to HearingAidModelCallback, so every
            // registered listener must implement that interface or the loop throws
            // ClassCastException; a null or empty list skips notification.
            private void notifyCalibrationCompleted(int realGainValue) {
                List<ModelEventListener> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) callbacks) {
                        callback.onVolumeCalibrationCompleted(true, realGainValue);
                    }
                }
            }

            // Failure is reported with a gain of 0, so listeners must use the boolean flag, not
            // the value, to tell a failure from a real result of 0.
            private void notifyCalibrationFailed() {
                List<ModelEventListener> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) callbacks) {
                        callback.onVolumeCalibrationCompleted(false, 0);
                    }
                }
            }


            // Reads the speaker response for one side through getVolumeSpeakResponse, using the
            // same sub-task pattern and failure reporting as the other step helpers.
            private boolean checkSpkResponse(int speakType) {
                String info;
                if (speakType == 0) {
                    info = "get spk response(L)";
                } else {
                    info = "get spk response(R)";
                }
                ZLogger.w(DravoRiaProfile.DBG, info);
                startSubTask(false);
                VendorResponse response = getVolumeSpeakResponse(speakType);
                if (response.status != 0) {
                    stopSubTask();
                    ZLogger.w(info + " fail");
                    notifyCalibrationFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyCalibrationFailed();
                    return false;
                }
                return true;
            }
        };
        return execute(task);
    }

    @Override
    public VendorResponse createAudioTrack(byte speaker) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateCreateAudioTrackParam();
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendFragmentedPayload(50, payload, payload.length, speaker);
        }
    }

    @Override
    public VendorResponse setAudioTrackParam(byte speaker, int rate, int channel, int bit) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateSetAudioTrackParam(rate, channel, bit);
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendFragmentedPayload(51, payload, payload.length, speaker);
        }
    }

    @Override
    public VendorResponse startAudioTrack(byte speaker) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateStartAudioTrackParam();
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendFragmentedPayload(52, payload, payload.length, speaker);
        }
    }

    @Override
    public VendorResponse stopAudioTrack(byte speaker) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateStopAudioTrackParam();
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendFragmentedPayload(53, payload, payload.length, speaker);
        }
    }

    @Override
    public VendorResponse destroyAudioTrack(byte speaker) {
        byte[] payload = HearingAidParamGenerator.getInstance().generateDestroyAudioTrackParam();
        if (payload == null) {
            return new VendorResponse(48);
        } else {
            return sendFragmentedPayload(56, payload, payload.length, speaker);
        }
    }

    /**
     * 设置均衡器的增益值<br>
     *
     * @param leftEqParam        左耳16个段的增益值<br>
     * @param rightEqParam       右耳16个段的增益值<br>
     * @param leftVolumeParam    左耳音量值<br>
     * @param rightVolumeParam   右耳音量值<br>
     * @param volumeBalanceParam 音量balance值<br>
     */
    public VendorResponse setEqVolumeBalanceParam(int[] leftEqParam, int[] rightEqParam, int leftVolumeParam,
                                                  int rightVolumeParam, int volumeBalanceParam) {
        // All five values are packed into one payload and sent under code 28, so EQ, volume and
        // balance change in a single request; resetProgramConfigInfo uses this as its first step.
        ZLogger.w("set eq&volume&balance param" + "[0x0209]");
        byte[] payload = HearingAidParamGenerator.getInstance().generateEqVolumeBalanceParam(leftEqParam, rightEqParam, leftVolumeParam,
                rightVolumeParam, volumeBalanceParam);
        if (payload == null) {
            return new VendorResponse(48);
        }

        return sendProgramPayloadByCode(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo(), 28);
    }

    /**
     * 设置图形均衡参数value
     *
     * @param eqValue eq value
     * @param channel channel
     */
    public VendorResponse setGraphicEqParam(int[] eqValue, int channel) {
        // Single-channel graphic EQ values are sent under code 3; the two-ear overload below uses
        // the same code, so only the generator output tells them apart.
        ZLogger.w("set graphic eq param" + "[0x0209]");
        byte[] payload = HearingAidParamGenerator.getInstance().generateGraphicEqValueParam(eqValue, channel);
        if (payload == null) {
            return new VendorResponse(48);
        }

        return sendProgramPayloadByCode(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo(), 3);
    }

    /**
     * 设置图形均衡参数value
     *
     * @param left  left eq value
     * @param right right eq value
     */
    public VendorResponse setGraphicEqParam(int[] left, int[] right) {
        // Left and right arrays go into one payload here, instead of one call per channel.
        ZLogger.w("set graphic eq param" + "[0x0209]");
        byte[] payload = HearingAidParamGenerator.getInstance().generateGraphicEqValueParam(left, right);
        if (payload == null) {
            return new VendorResponse(48);
        }

        return sendProgramPayloadByCode(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo(), 3);
    }


    /**
     * 设置图形均衡器的增益模式
     *
     * @param gainMode gain mode
     */
    public VendorResponse setGraphicEqGainMode(int gainMode) {
        // The gain mode is sent under code 27 after the generator returns a non-null payload.
        ZLogger.w("set gain mode param" + "[0x0209]");
        byte[] payload = HearingAidParamGenerator.getInstance().generateGraphicEqGainMode(gainMode);
        if (payload == null) {
            return new VendorResponse(48);
        }

        return sendProgramPayloadByCode(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo(), 27);
    }

    public VendorResponse setBalanceParam(int leftVolBalanceParam) {
        // Sends the balance under code 26, while the chip 21 branch of setHearingAidBalanceParam
        // sends the same generator output under 44.
        ZLogger.w("set balance param" + "[0x0209]");
        byte[] payload = HearingAidParamGenerator.getInstance().generateBalanceParam(leftVolBalanceParam);
        if (payload == null) {
            return new VendorResponse(48);
        }
        return sendProgramPayloadByCode(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo(), 26);
    }

    @Override
    public VendorResponse setEnvironmentVolumeParam(int environmentVolume, int mode) {
        // The environment volume and mode go under code 25; a null payload from the generator
        // returns 48.
        ZLogger.w("set environ volume param" + "[0x0209]");
        byte[] payload = HearingAidParamGenerator.getInstance().generateEnvironmentVolumeParam(environmentVolume, mode);
        if (payload == null) {
            return new VendorResponse(48);
        }
        return sendProgramPayloadByCode(payload, HearingAidParamGenerator.getInstance().getGeneratedConfigInfo(), 25);
    }

    public VendorResponse sendCustomVendorData(byte[] payload, boolean is2HVendorParam) {
        // Convenience form that passes legacy command 0 and code 2 to the four-argument
        // sendCustomVendorData.
        return sendCustomVendorData(payload, is2HVendorParam, 0, 2);
    }

    @Override
    public VendorResponse setAudioEqIndex(int index) {
        // Only listening mode state 2 is kept; every other state, for example 1, maps to 0 before
        // the EQ request is built.
        int listeningMode = (getVendorDeviceInfo().getListeningModeState() != 2) ? 0 : 2;

        SetEqEntryIndexReq entryIndexReq = new SetEqEntryIndexReq.Builder(
                0,
                listeningMode,
                index)
                .build();

        // The request goes through the EQ model client of the vendor client, not through
        // sendFragmentedPayload, so currentCommand is not changed here.
        return getVendorClient().getEqModelClient().setEqEntryIndex(entryIndexReq);
    }

    @Override
    public VendorResponse getAudioEqIndex() {
        // The same 2-or-0 listening mode mapping as setAudioEqIndex is used, so a get and a set
        // made in the same state address the same mode.
        int listeningMode = (getVendorDeviceInfo().getListeningModeState() != 2) ? 0 : 2;

        GetEqEntryIndexReq entryIndexReq = new GetEqEntryIndexReq.Builder(
                0,
                listeningMode)
                .build();

        return getVendorClient().getEqModelClient().getEqEntryIndex(entryIndexReq);
    }

    @Override
    public VendorResponse setListeningMode(byte mode) {
        // Listening mode, listening mode query and bud info are passed straight to the vendor
        // client without building any packet here.
        return getVendorClient().getVendorClient().setListeningMode(mode);
    }

    @Override
    public VendorResponse getListeningMode() {
        return getVendorClient().getVendorClient().queryListeningMode();
    }

    @Override
    public VendorResponse getBudInfo() {
        return getVendorClient().getVendorClient().getBudInfo();
    }

    @Override
    public VendorResponse getProgramParam(final byte programId) {
        // Both queries inside this task use the current program ID held by HearingAidDeviceInfo.
        // Results come back through onGetProgramParam, not through the returned response.
        ClientTask task = new ClientTask(0, uuidVolumeBalance) {

            @Override
            public void run() {
                super.run();
                ZLogger.w("get program param...");
                // 1.query program config
                if (!checkProgramConfig()) {
                    ZLogger.e("get program param fail");
                    return;
                }
                // 2.query env volume balance
                if (!isChip21()) {
                    // Volume and balance are a separate query only on chips other than 21; on chip
                    // 21 the program config query alone is enough to report success.
                    if (!checkVolumeBalance()) {
                        ZLogger.e("get program param fail");
                        return;
                    }
                }

                ZLogger.i("get program param success");
                // 3.remove task
                HearingAidModelClient.this.removeTask(this);
                // 4.notify client
                ProgramConfigInfo programConfigInfo = HearingAidDeviceInfo.getInstance().getProgramConfigInfo();
                notifyProgramParamSuccess(programConfigInfo);
            }

            private void notifyProgramParamSuccess(ProgramConfigInfo configInfo) {
                List<ModelEventListener> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) callbacks) {
                        callback.onGetProgramParam(true, configInfo);
                    }
                }
            }

            // A failure passes null for the config, so listeners must check the flag before using
            // the value.
            private void notifyProgramParamFailed() {
                List<ModelEventListener> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) callbacks) {
                        callback.onGetProgramParam(false, null);
                    }
                }
            }

            // Queries volume and balance for the current program; the opcode 3 request with
            // selector 4 sets currentCommand to 46.
            private boolean checkVolumeBalance() {
                String info = "get vol and balance value";
                ZLogger.w(DravoRiaProfile.DBG, info);
                startSubTask(false);
                VendorResponse response = getVolumeBalanceInfo(HearingAidDeviceInfo.getInstance().getCurrentProgramID());
                if (response.status != 0) {
                    stopSubTask();
                    notifyProgramParamFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyProgramParamFailed();
                    return false;
                }
                return true;
            }

            // Queries the current program config through opcode 3 with selector 3, which sets
            // currentCommand to 6.
            private boolean checkProgramConfig() {
                String info = "get current program config";
                ZLogger.w(DravoRiaProfile.DBG, info);
                startSubTask(false);
                VendorResponse response = getProgramConfigInfo(HearingAidDeviceInfo.getInstance().getCurrentProgramID());
                if (response.status != 0) {
                    stopSubTask();
                    notifyProgramParamFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyProgramParamFailed();
                    return false;
                }
                return true;
            }
        };
        return execute(task);
    }

    /**
     * Opcode 0 with no parameters, sent as cmdType 2 with currentCommand 9.
     */
    public VendorResponse getDeviceSupportedProgramNum() {
        return sendProgramOpcode((byte) 0, null);
    }

    public VendorResponse getAllProgramName() {
        // Opcode 5 with a one-byte parameter of 2; the final payload is {0, 32, 5, 2}.
        return sendProgramOpcode((byte) 5, new byte[]{2});
    }

    public VendorResponse getCurrentProgramId() {
        // Opcode 1 with no parameters, sent as cmdType 2 with currentCommand 7.
        return sendProgramOpcode((byte) 1, null);
    }

    public VendorResponse getProgramConfigInfo(byte id) {
        // For id 1 the parameter is {1, 3}, and sendProgramOpcode turns it into {0, 32, 3, 1, 3}
        // with currentCommand 6.
        return sendProgramOpcode((byte) 3,
                new byte[]{id, 3});
    }

    public VendorResponse getVolumeBalanceInfo(byte id) {
        // Shares opcode 3 with getProgramConfigInfo; only the second parameter byte, 4 instead of
        // 3, changes currentCommand to 46.
        return sendProgramOpcode((byte) 3,
                new byte[]{id, 4});
    }

    public VendorResponse getGraphicEqConfigurationStoreInDevice() {
        // 8194 is 0x2002, so the payload {2, 32} is that id written low byte first, matching the
        // two id fields of the CommandPacket.
        currentCommand = 35;
        byte[] payload = new byte[]{2, 32};
        CommandPacket packet = new CommandPacket(2, (short) 8194, (short) 8194, payload);
        return sendVendorData(packet);
    }

    /**
     * Maps the opcode to currentCommand and cmdType, prefixes the opcode to any parameters, then
     * prepends {0, 32}, the low and high bytes of 8192 (0x2000), to match the packet ids.
     */
    public final VendorResponse sendProgramOpcode(byte opCode, byte[] param) {
        int cmdType;
        if (opCode == 0) {
            currentCommand = 9;
            cmdType = 2;
        } else if (opCode == 1) {
            currentCommand = 7;
            cmdType = 2;
        } else if (opCode == 3) {
            // Opcode 3 needs a non-null parameter of at least two bytes. Its second byte picks
            // currentCommand 6 or 46; any other value leaves currentCommand as the previous send
            // set it.
            if (param[1] == 3) {
                currentCommand = 6;
            } else if (param[1] == 4) {
                currentCommand = 46;
            }
            cmdType = 2;
        } else if (opCode == 5) {
            currentCommand = 10;
            cmdType = 2;
        } else if (opCode == 6) {
            // Opcode 6 is the only known opcode sent with cmdType 1; setProgramName relies on it.
            currentCommand = 11;
            cmdType = 1;
        } else if (opCode == 7) {
            currentCommand = 39;
            cmdType = 2;
        } else {
            // Opcodes without a case are sent with cmdType 1 and leave currentCommand unchanged.
            cmdType = 1;
        }

        byte[] payload;
        // With no parameters the inner payload is just the opcode byte, so the later length check
        // always sees at least one byte.
        if (param == null) {
            payload = new byte[]{opCode};
        } else {
            payload = new byte[1 + param.length];
            payload[0] = opCode;
            System.arraycopy(param, 0, payload, 1, param.length);
        }
        // The param variable is reused to hold the finished buffer. For opcode 1 with no
        // parameters it ends as {0, 32, 1}.
        param = new byte[2 + payload.length];
        param[0] = 0;
        param[1] = 32;
        if (payload.length > 0) {
            System.arraycopy(payload, 0, param, 2, payload.length);
        }
        CommandPacket packet = new CommandPacket(cmdType, (short) 8192, (short) 8192, param);
        return sendVendorData(packet);
    }

    public VendorResponse getJaldeTixMuteState() {
        // {72, 12} are the low and high bytes of 3144 (0x0C48), the id given to the packet; unlike
        // the program queries, this method does not set currentCommand.
        byte[] payload = new byte[]{
                72, 12
        };
        CommandPacket packet = new CommandPacket(2, (short) 3144, (short) 3144, payload);
        return sendVendorData(packet);
    }

    public VendorResponse setJaldeTixMuteState(int first, int second) {
        // Both values are cut down to a byte, so 300 becomes 44 and 256 becomes 0 on the wire.
        byte[] param = new byte[]{(byte) first, (byte) second};
        byte[] payload = new byte[4];
        // {71, 12} are the low and high bytes of 3143 (0x0C47), the packet id, and the two state
        // bytes follow at offsets 2 and 3.
        payload[0] = 71;
        payload[1] = 12;
        System.arraycopy(param, 0, payload, 2, 2);
        CommandPacket packet = new CommandPacket(2, (short) 3143, (short) 3143, payload);
        return sendVendorData(packet);
    }

    public VendorResponse resetCurrentProgram() {
        // Resets the program state on the device with opcode 7, then reads back names, config and,
        // on chips other than 21, volume. Each step waits for the previous one, and the outcome
        // goes to onResetCompleted.
        ClientTask task = new ClientTask(0, uuidAccessProgram) {
            @Override
            public void run() {
                super.run();
                ZLogger.w("[RHA-RESET]: reset rha param...");
                // 1.reset specific program
                if (!resetProgramObject()) {
                    return;
                }
                // 2.re-get all program name
                if (!refetchProgramNames()) {
                    return;
                }
                // 3.re-get program config param
                if (!refetchProgramConfig()) {
                    return;
                }
                // Only chips other than 21 need the separate volume object read, the same split as
                // in getProgramParam and initHearingAidParam.
                if (!isChip21()) {
                    // 4.re-get programs volume object
                    if (!refetchVolumeObject()) {
                        return;
                    }
                }

                // 5.remove current task
                HearingAidModelClient.this.removeTask(this);
                ProgramConfigInfo configInfo = HearingAidDeviceInfo.getInstance().getProgramConfigInfo();
                // 6.notify
                notifyResetCompleted(configInfo);
            }

            private boolean resetProgramObject() {
                ZLogger.w(DravoRiaProfile.DBG, "[RHA-RESET]: 1.reset program obj");
                startSubTask(false);
                // Opcode 7 with no parameters goes out as {0, 32, 7} with cmdType 2 and
                // currentCommand 39.
                VendorResponse response = sendProgramOpcode((byte) 7, null);
                if (response.status != 0) {
                    stopSubTask();
                    notifyResetFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyResetFailed();
                    return false;
                }
                return true;
            }

            // Names are read again because the reset can change them; the failure path reports
            // through notifyResetFailed like the other steps.
            private boolean refetchProgramNames() {
                ZLogger.w(DravoRiaProfile.DBG, "[RHA-RESET]: 2.re-get all scenario name");
                startSubTask(false);
                VendorResponse response = getAllProgramName();
                if (response.status != 0) {
                    stopSubTask();
                    notifyResetFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyResetFailed();
                    return false;
                }
                return true;
            }

            // Reads the config for the program ID currently held by HearingAidDeviceInfo, after
            // the reset and name reads have finished.
            private boolean refetchProgramConfig() {
                ZLogger.w(DravoRiaProfile.DBG, "[RHA-RESET]: 3.re-get program config info");
                startSubTask(false);
                VendorResponse response = getProgramConfigInfo(HearingAidDeviceInfo.getInstance().getCurrentProgramID());
                if (response.status != 0) {
                    stopSubTask();
                    notifyResetFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyResetFailed();
                    return false;
                }
                return true;
            }

            private boolean refetchVolumeObject() {
                ZLogger.w(DravoRiaProfile.DBG, "[RHA-RESET]: 4.re-get volume obj");
                startSubTask(false);
                VendorResponse response = getVolumeBalanceInfo(HearingAidDeviceInfo.getInstance().getCurrentProgramID());
                if (response.status != 0) {
                    stopSubTask();
                    notifyResetFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyResetFailed();
                    return false;
                }
                return true;
            }

            // Success passes the config held by HearingAidDeviceInfo after the reads above;
            // failure passes null.
            private void notifyResetCompleted(ProgramConfigInfo configInfo) {
                ZLogger.i("[RHA-RESET]: reset program param completed");
                List<ModelEventListener> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) callbacks) {
                        callback.onResetCompleted(true, configInfo);
                    }
                }
            }

            private void notifyResetFailed() {
                ZLogger.e("[RHA-RESET]: reset rha param fail");
                List<ModelEventListener> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) callbacks) {
                        callback.onResetCompleted(false, null);
                    }
                }
            }
        };
        return execute(task);
    }

    public VendorResponse resetProgramConfigInfo(final ProgramConfigInfo configInfo) {
        // A null config is refused with 48 before any task is created, so no callback fires for
        // it.
        if (configInfo == null) {
            ZLogger.e("input config info can not be null");
            return new VendorResponse(48);
        }
        // Writes a stored config back in four ordered steps (EQ/volume/balance, noise reduction,
        // own voice, beamforming) and stops at the first failure. Steps after a failed one are not
        // sent, while steps before it stay applied.
        ClientTask task = new ClientTask(0, uuidRawPayload) {
            @Override
            public void run() {
                super.run();
                ZLogger.v(DravoRiaProfile.DBG, "reset eq, volume, balance");
                // 1.reset eq, volume, balance
                int[] leftVolEqParam = configInfo.getLeftParam();
                int[] rightVolEqParam = configInfo.getRightParam();
                int leftVolume = configInfo.getLeftVolume();
                int rightVolume = configInfo.getRightVolume();
                int balance = configInfo.getBalance();
                startSubTask(false);
                // Each step sends through the ordinary setter, which also replaces
                // this.programConfigInfo with the generator's config along the way.
                VendorResponse response = setEqVolumeBalanceParam(
                        leftVolEqParam, rightVolEqParam, leftVolume,
                        rightVolume, balance);
                if (response.status != 0) {
                    stopSubTask();
                    ZLogger.w("reset eq, volume, balance failed");
                    notifyConfigResetFailed();
                    return;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyConfigResetFailed();
                    return;
                }

                // 2.reset nr param
                ZLogger.v(DravoRiaProfile.DBG, "reset nr effect");
                startSubTask(false);
                NoiseReductionEffect nrEffect = configInfo.getNrEffect();
                // A null noise reduction effect is passed on as is; the generator decides, and a
                // null payload gives status 48, which fails this step.
                response = setNoiseReductionParam(nrEffect);
                if (response.status != 0) {
                    stopSubTask();
                    ZLogger.w("reset nr effect failed");
                    notifyConfigResetFailed();
                    return;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyConfigResetFailed();
                    return;
                }

                // 3.reset ovp param
                ZLogger.v(DravoRiaProfile.DBG, "reset ovp param");
                startSubTask(false);
                OwnVoiceReduction ovp = configInfo.getOvp();
                // The own-voice step runs even on chip 21, where isSupportOwnVoiceProcessing
                // reports false; a refusal from the device ends the reset here.
                response = setOwnVoiceProcessingParam(ovp);
                if (response.status != 0) {
                    stopSubTask();
                    ZLogger.w("reset ovp param failed");
                    notifyConfigResetFailed();
                    return;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyConfigResetFailed();
                    return;
                }

                // 4.reset beamforming param
                ZLogger.v(DravoRiaProfile.DBG, "reset beam-forming param");
                startSubTask(false);
                BeamformingEffect bfEffect = configInfo.getBfEffect();
                // Beamforming is the last step, and only after it succeeds are listeners told the
                // whole config was written.
                response = setBeamformingEffectParam(bfEffect);
                if (response.status != 0) {
                    stopSubTask();
                    ZLogger.w("reset beam-forming failed");
                    notifyConfigResetFailed();
                    return;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyConfigResetFailed();
                    return;
                }

                // Unlike the other tasks, this one notifies listeners before calling removeTask.
                notifyConfigInfoReset(configInfo);
                HearingAidModelClient.this.removeTask(this);
            }

            private void notifyConfigResetFailed() {
                List<ModelEventListener> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) callbacks) {
                        // Failure is reported through the generic onOperationComplete with 30 and
                        // 0x05, not through the callback that carries the config.
                        callback.onOperationComplete(30, (byte) 0x05);
                    }
                }
            }

            private void notifyConfigInfoReset(ProgramConfigInfo configInfo) {
                List<ModelEventListener> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) callbacks) {
                        callback.onResetProgramConfigInfoCompleted(configInfo);
                    }
                }
            }
        };
        return execute(task);
    }

    @Override
    public VendorResponse initHearingAidParam() {
        // Initialization runs up to eight dependent steps in order. Steps 7 and 8 read the program
        // ID from HearingAidDeviceInfo, so they come after step 6 has queried it. The outcome goes
        // to onInitHearingAidParam.
        ClientTask task = new ClientTask(0, uuidUiGain) {
            @Override
            public void run() {
                super.run();
                ZLogger.w("[RHA-INIT]: init rha param...");
                // 1.enable all rha algorithms
                if (!enableRhaAlgorithms()) {
                    return;
                }
                // 2.get support program number
                if (!fetchSupportedProgramNum()) {
                    return;
                }
                // 3.get all scenario name
                if (!fetchAllProgramName()) {
                    return;
                }
                // 4.get mute state
                if (!fetchMuteState()) {
                    return;
                }
                // 5.get ui gain info in device
                if (!fetchHaUiGainInfo()) {
                    return;
                }
                // 6.get current program
                if (!fetchCurrentProgramId()) {
                    return;
                }
                // 7.get program param
                if (!fetchCurrentProgramConfig()) {
                    return;
                }
                // The volume and balance read is skipped on chip 21, so there the config from step
                // 7 is what gets reported.
                if (!isChip21()) {
                    // 8.get env volume param
                    if (!fetchVolumeBalance()) {
                        return;
                    }
                }

                // 9.remove task
                HearingAidModelClient.this.removeTask(this);
                // The config is taken from HearingAidDeviceInfo after removeTask, so listeners get
                // the state left there by the preceding reads.
                ProgramConfigInfo configInfo = HearingAidDeviceInfo.getInstance().getProgramConfigInfo();
                // 10.notify
                notifyInitRhaCompleted(configInfo);
            }

            private boolean enableRhaAlgorithms() {
                String info = "[RHA-INIT]: 1.enable all RHA algorithm";
                ZLogger.w(DravoRiaProfile.DBG, info);
                startSubTask(false);
                // A fresh AlgorithmConfig with only setHaTest(true) applied is sent through the
                // type 8 path; no other field is set here.
                AlgorithmConfig algorithmConfig = new AlgorithmConfig();
                algorithmConfig.setHaTest(true);
                VendorResponse response = setHearingAidAlgorithmConfigParam(algorithmConfig);
                if (response.status != 0) {
                    stopSubTask();
                    notifyInitRhaFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitRhaFailed();
                    return false;
                }
                return true;
            }

            private boolean fetchSupportedProgramNum() {
                String info = "[RHA-INIT]: 2.get support program num";
                ZLogger.w(DravoRiaProfile.DBG, info);
                startSubTask(false);
                VendorResponse response = getDeviceSupportedProgramNum();
                if (response.status != 0) {
                    stopSubTask();
                    notifyInitRhaFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitRhaFailed();
                    return false;
                }
                return true;
            }

            private boolean fetchAllProgramName() {
                String info = "[RHA-INIT]: 3.get all program name";
                ZLogger.w(DravoRiaProfile.DBG, info);
                startSubTask(false);
                VendorResponse response = getAllProgramName();
                if (response.status != 0) {
                    stopSubTask();
                    notifyInitRhaFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitRhaFailed();
                    return false;
                }
                return true;
            }

            private boolean fetchMuteState() {
                String info = "[RHA-INIT]: 4.get mute/unmute state";
                ZLogger.w(DravoRiaProfile.DBG, info);
                startSubTask(false);
                // Reads the mute state with the fixed {72, 12} request; a refusal here ends
                // initialization before the UI gain and program reads.
                VendorResponse response = getJaldeTixMuteState();
                if (response.status != 0) {
                    stopSubTask();
                    notifyInitRhaFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitRhaFailed();
                    return false;
                }
                return true;
            }

            private boolean fetchHaUiGainInfo() {
                String info = "[RHA-INIT]: 5.get hearing aid ui gain info";
                ZLogger.w(DravoRiaProfile.DBG, info);
                startSubTask(false);
                // The UI gain info is read with the {2, 32} request, which sets currentCommand to
                // 35.
                VendorResponse response = getGraphicEqConfigurationStoreInDevice();
                if (response.status != 0) {
                    stopSubTask();
                    notifyInitRhaFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitRhaFailed();
                    return false;
                }
                return true;
            }

            private boolean fetchCurrentProgramId() {
                String info = "[RHA-INIT]: 6.get current program id";
                ZLogger.w(DravoRiaProfile.DBG, info);
                startSubTask(false);
                // Opcode 1 query; its result must be in place before the next two steps read
                // getCurrentProgramID.
                VendorResponse response = getCurrentProgramId();
                if (response.status != 0) {
                    stopSubTask();
                    notifyInitRhaFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitRhaFailed();
                    return false;
                }
                return true;
            }

            private boolean fetchVolumeBalance() {
                String info = "[RHA-INIT]: 8.get vol and balance value";
                ZLogger.w(DravoRiaProfile.DBG, info);
                startSubTask(false);
                VendorResponse response = getVolumeBalanceInfo(HearingAidDeviceInfo.getInstance().getCurrentProgramID());
                if (response.status != 0) {
                    stopSubTask();
                    notifyInitRhaFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitRhaFailed();
                    return false;
                }
                return true;
            }

            private boolean fetchCurrentProgramConfig() {
                String info = "[RHA-INIT]: 7.get current program config";
                ZLogger.w(DravoRiaProfile.DBG, info);
                startSubTask(false);
                VendorResponse response = getProgramConfigInfo(HearingAidDeviceInfo.getInstance().getCurrentProgramID());
                if (response.status != 0) {
                    stopSubTask();
                    notifyInitRhaFailed();
                    return false;
                }
                waitTaskComplete();
                if (getTaskStatus() != 0) {
                    notifyInitRhaFailed();
                    return false;
                }
                return true;
            }

            private void notifyInitRhaCompleted(ProgramConfigInfo configInfo) {
                ZLogger.i("[RHA-INIT]: init rha param completed");
                List<ModelEventListener> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) callbacks) {
                        callback.onInitHearingAidParam(true, configInfo);
                    }
                }
            }

            // Failure passes null for the config to every listener after logging.
            private void notifyInitRhaFailed() {
                ZLogger.e("[RHA-INIT]: init rha param fail");
                List<ModelEventListener> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) callbacks) {
                        callback.onInitHearingAidParam(false, null);
                    }
                }
            }
        };
        return execute(task);
    }

    @Override
    public VendorResponse initHearingAssessmentParam() {
        // Reads the speaker response and play volume for each connected side, then reports the
        // test options' response arrays and calibration values through
        // onInitHearingAssessmentParam. With neither side connected, only the 1500 ms pause runs
        // before success is reported.
        ClientTask task = new ClientTask(0, uuidSpkResponse) {
            @Override
            public void run() {
                super.run();

                ZLogger.w("init hearing assessment param ...");
                RwsInfo rwsInfo = HearingAidModelClient.getInstance().getVendorDeviceInfo().wrapperRwsInfo();
                ZLogger.w("leftConnected: " + rwsInfo.leftConnected +
                        ", rightConnected: " + rwsInfo.rightConnected);
                // 1.get spk response
                if (rwsInfo.leftConnected) {
                    String info = "get spk response(L)";
                    ZLogger.w(DravoRiaProfile.DBG, info);
                    startSubTask(false);
                    // Speaker type 0 is sent for the left bud and 1 for the right, the same values
                    // the calibration task uses.
                    VendorResponse response = getVolumeSpeakResponse(0);
                    if (response.status != 0) {
                        stopSubTask();
                        ZLogger.w("get spk response(L) fail, init fail");
                        notifyInitHearingAssessmentParamFailed();
                        return;
                    }
                    waitTaskComplete();
                    if (getTaskStatus() != 0) {
                        notifyInitHearingAssessmentParamFailed();
                        return;
                    }
                }
                // 2.get spk response
                if (rwsInfo.rightConnected) {
                    String info = "get spk response(R)";
                    ZLogger.w(DravoRiaProfile.DBG, info);
                    startSubTask(false);
                    VendorResponse response = getVolumeSpeakResponse(1);
                    if (response.status != 0) {
                        stopSubTask();
                        ZLogger.w("get spk response(R) fail, init fail");
                        notifyInitHearingAssessmentParamFailed();
                        return;
                    }
                    waitTaskComplete();
                    if (getTaskStatus() != 0) {
                        notifyInitHearingAssessmentParamFailed();
                        return;
                    }
                }

                // 3.sleep delay
                try {
                    // The same fixed 1500 ms pause as calibration; an interrupt becomes a
                    // RuntimeException and no listener is told.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }

                // 4.get dsp play volume
                if (rwsInfo.leftConnected) {
                    String info = "get playing audio volume(L)";
                    ZLogger.w(DravoRiaProfile.DBG, info);
                    startSubTask(false);
                    VendorResponse response = getAudioPlayVolume(0);
                    if (response.status != 0) {
                        stopSubTask();
                        ZLogger.w("get playing audio volume(L), init fail");
                        notifyInitHearingAssessmentParamFailed();
                        return;
                    }
                    waitTaskComplete();
                    if (getTaskStatus() != 0) {
                        notifyInitHearingAssessmentParamFailed();
                        return;
                    }
                }
                // 5.get dsp play volume
                if (rwsInfo.rightConnected) {
                    String info = "get playing audio volume(R)";
                    ZLogger.w(DravoRiaProfile.DBG, info);
                    startSubTask(false);
                    VendorResponse response = getAudioPlayVolume(1);
                    if (response.status != 0) {
                        stopSubTask();
                        ZLogger.w("get playing audio volume(R), init fail");
                        notifyInitHearingAssessmentParamFailed();
                        return;
                    }
                    waitTaskComplete();
                    if (getTaskStatus() != 0) {
                        notifyInitHearingAssessmentParamFailed();
                        return;
                    }
                }

                // The task is removed before the options are read, so a failure past this point is
                // not reported to listeners.
                HearingAidModelClient.this.removeTask(this);
                HearingTestOptions options = HearingTestExecutor.getInstance().getHearingTestOptions();
                SparseIntArray leftSpkResponse = options.getLeftEarSpkResponse();
                SparseIntArray rightSpkResponse = options.getRightEarSpkResponse();
                // Calibration values are narrowed to short, so an int of 40000 would arrive as
                // -25536.
                short leftCal = (short) options.getLeftEarSignalCalibrationValue();
                short rightCal = (short) options.getRightEarSignalCalibrationValue();
                notifyInitHearingAssessmentParamSuccess(leftSpkResponse, rightSpkResponse, leftCal, rightCal);
            }

            private void notifyInitHearingAssessmentParamSuccess(
                    SparseIntArray eq_l, SparseIntArray eq_r, short cal_l, short cal_r) {
                List<ModelEventListener> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) callbacks) {
                        callback.onInitHearingAssessmentParam(true, eq_l, eq_r, cal_l, cal_r);
                    }
                }
            }

            private void notifyInitHearingAssessmentParamFailed() {
                List<ModelEventListener> callbacks = HearingAidModelClient.this.mCallbacks;
                if (callbacks != null && callbacks.size() > 0) {
                    for (HearingAidModelCallback callback : (List<HearingAidModelCallback>) (List) callbacks) {
                        callback.onInitHearingAssessmentParam(
                                false, null, null,
                                (short) 0, (short) 0);
                    }
                }
            }
        };
        return execute(task);
    }

    @Override
    public VendorResponse setCurrentProgramId(byte id) {
        // Sends the scenario switch through sendRawCommand with code 8 and cmdType 1, so the
        // payload is {0, 32} followed by the generator bytes.
        byte[] payload = HearingAidParamGenerator.getInstance().generateSwitchPresetScenarioParam(id);
        if (payload == null) {
            return new VendorResponse(48);
        }
        return sendRawCommand(8,
                1, payload);
    }

    @Override
    public VendorResponse setProgramName(final byte id, String name) {
        // TextUtils.isEmpty rejects both null and the empty string with 48.
        if (TextUtils.isEmpty(name)) {
            ZLogger.e("set program name can not be null");
            return new VendorResponse(48);
        }

        // get name bytes
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        // The limit is 10 UTF-8 bytes, not 10 characters: "Home" (4 bytes) passes, while four CJK
        // characters (12 bytes) are rejected.
        if (nameBytes.length > 10) {
            ZLogger.e("input program name is too long");
            return new VendorResponse(48);
        }

        // insert or update new program name
        SparseArray<String> programNames = HearingAidDeviceInfo.getInstance().getAllProgramName();
        if (programNames == null) {
            programNames = new SparseArray<>();
        } else {
            // The shared name table is cloned, so HearingAidDeviceInfo's copy is unchanged until
            // the device side updates it.
            programNames = programNames.clone();
        }
        // The byte id is widened to an int key, so a byte such as (byte) 0x80 becomes key -128.
        programNames.put(id, name);
        // save
        this.programNames = programNames;

        // serialize the program names
        byte[] payload = HearingAidUtil.serializeProgramName(programNames);

        // A leading 2 is placed before the serialized names, and opcode 6 sends the result with
        // cmdType 1 and currentCommand 11.
        byte[] param = new byte[1 + payload.length];
        param[0] = 2;
        System.arraycopy(payload, 0, param, 1, payload.length);

        return sendProgramOpcode((byte) 6, param);
    }

    public VendorResponse sendDspDebugSignalParams(int left, int right, int interval, int volume) {
        // Four ints are written little-endian at offsets 0, 4, 8 and 12, so left = 1 becomes bytes
        // 01 00 00 00 at the start.
        byte[] commandParams = new byte[4 * 4];
        ByteBuffer buffer = ByteBuffer.wrap(commandParams);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(0, left);
        buffer.putInt(4, right);
        buffer.putInt(8, interval);
        buffer.putInt(12, volume);

        currentCommand = 12;
        byte[] payload = new byte[2 + commandParams.length];

        // {13, 2} are the low and high bytes of 525 (0x020D), the id given to the packet, followed
        // by the 16 parameter bytes.
        payload[0] = 13;
        payload[1] = 2;
        System.arraycopy(commandParams, 0, payload, 2, commandParams.length);
        CommandPacket packet = new CommandPacket(
                1,
                (short) 525,
                (short) 0, payload);
        return sendVendorData(packet);
    }

    public final boolean isChip21() {
        // Reads the chip id from the vendor device info on every call, so the answer follows the
        // currently connected device.
        return getVendorDeviceInfo().getChipId() == 21;
    }

    public void setGraphicEqConfiguration(GraphicEqConfiguration configuration) {
        // Only stores the configuration in HearingAidDeviceInfo; nothing is sent to the device.
        HearingAidDeviceInfo.getInstance().setGraphicEqConfiguration(configuration);
    }


    @Override
    public VendorResponse getVolumeSpeakResponse(int speakType) {
        currentCommand = 34;
        // The speaker type is cut to one byte and placed after {1, 32}, the low and high bytes of
        // 8193 (0x2001); currentCommand becomes 34.
        byte[] param = new byte[]{(byte) speakType};

        byte[] payload = new byte[1 + 2];
        payload[0] = 1;
        payload[1] = 32;
        System.arraycopy(param, 0, payload, 2, param.length);
        CommandPacket commandPacket = new CommandPacket(
                2,
                (short) 8193,
                (short) 8193,
                payload
        );
        return sendVendorData(commandPacket);
    }

    @Override
    public VendorResponse getAudioPlayVolume(int speakType) {
        currentCommand = 36;
        // Same layout with {3, 32} for 8195 (0x2003) and currentCommand 36; for the right side the
        // payload is {3, 32, 1}.
        byte[] param = new byte[]{(byte) speakType};

        byte[] payload = new byte[1 + 2];
        payload[0] = 3;
        payload[1] = 32;
        System.arraycopy(param, 0, payload, 2, param.length);
        CommandPacket packet = new CommandPacket(
                2,
                (short) 8195,
                (short) 8195,
                payload
        );

        return sendVendorData(packet);
    }

    @Override
    public VendorResponse sendDebugCommand(short commandId, short commandFlag, byte[] param) {
        // A commandFlag of 0 selects cmdType 1; any other flag selects 2. The flag is also passed
        // as the packet's second id field.
        int cmdType = 2;
        if (commandFlag == 0) {
            cmdType = 1;
        }

        int commandParamLength = 0;
        if (param != null) {
            commandParamLength = param.length;
        }

        byte[] payload = new byte[commandParamLength + 2];
        // The command id is written low byte first, so 0x1234 gives bytes 0x34 then 0x12, followed
        // by any parameters; currentCommand is not changed here.
        payload[0] = (byte) (commandId & 0x00FF);
        payload[1] = (byte) ((commandId >> 8) & 0x00FF);
        if (commandParamLength > 0) {
            System.arraycopy(param, 0, payload, 2, commandParamLength);
        }
        CommandPacket commandPacket = new CommandPacket(
                cmdType,
                commandId,
                commandFlag,
                payload
        );
        return sendVendorData(commandPacket);
    }

    /**
     * Prefixes the parameters with {0, 32}, the bytes of 8192 (0x2000), and sets currentCommand to
     * the given code; a null param sends only the two-byte prefix.
     */
    public final VendorResponse sendRawCommand(int code, int cmdType, byte[] param) {
        currentCommand = code;
        int length = 0;
        if (param != null) {
            length = param.length;
        }

        byte[] payload = new byte[length + 2];
        payload[0] = 0;
        payload[1] = 32;
        if (length > 0) {
            System.arraycopy(param, 0, payload, 2, length);
        }
        CommandPacket packet = new CommandPacket(
                cmdType,
                (short) 8192,
                (short) 8192,
                payload
        );
        return sendVendorData(packet);
    }


    public final VendorResponse sendProgramPayloadByCode(byte[] param, ProgramConfigInfo configInfo, int code) {
        // Records the config before sending the whole array on channel 2 under the given code, the
        // same steps as the sendTypeN helpers but with a caller-chosen code.
        this.programConfigInfo = configInfo;
        return sendFragmentedPayload(code, param, param.length, (byte) 2);
    }

    /**
     * 拆分payload，分次发送<br>
     *
     * @param code      命令码
     * @param payload   payload数据
     * @param length    有效数据长度（部分payload数组的长度会超过有效数据的长度）
     * @param direction 通道信息 (左/右耳)
     */
    public final VendorResponse sendFragmentedPayload(int code, byte[] payload, int length, byte direction) {
        // Sets currentCommand once for the whole payload, so every fragment is sent under the same
        // code.
        currentCommand = code;

        int sessionNumCount;// 需要发送的次数
        int mNum; // data num
        int nNum; //remain payload length
        // Each fragment carries at most sppPayloadMaxSize minus 11 payload bytes;
        // sendFragmentPacket adds 7 of those 11 itself, the two-byte command id and the five-byte
        // fragment header.
        int l_d = sppPayloadMaxSize - 11;
        if (length > l_d) {
            // With l_d of 100 and length 250 this gives mNum 2 and nNum 50, so after the check
            // below three fragments go out: 100, 100 and 50 bytes.
            mNum = length / l_d;
            nNum = length % l_d;
            sessionNumCount = mNum;
        } else {
            mNum = 1;
            nNum = 0;
            sessionNumCount = 1;
        }
        ZLogger.w(String.format(Locale.getDefault(), "max/cur/m/n: %d/%d/%d/%d", l_d, length, mNum, nNum));
        // This test is true exactly when length exceeded l_d, because a single-fragment payload is
        // the only case that sets mNum to 1 with nNum 0; one extra fragment is then added for the
        // remainder.
        if (!(mNum == 1 && nNum == 0)) {
            // last packet
            sessionNumCount = mNum + 1;
        }
        VendorResponse response = null;
        for (int i = 0; i < sessionNumCount; i++) {
            byte type;
            byte[] packet;
            // The sequence number is the loop index cut to a byte, so it wraps after 255
            // fragments.
            byte seq = (byte) i;
            int offset = i * l_d;
            // The type byte marks the fragment's place: 0 for a single fragment, 1 for the first,
            // 2 for a middle one and 3 for the last. In the 250-byte example the types are 1, 2,
            // 3.
            if (i == 0) {
                if (i == sessionNumCount - 1) {
                    packet = new byte[length];
                    type = 0;
                } else {
                    packet = new byte[l_d];
                    type = 1;
                }
            } else {
                if (i == sessionNumCount - 1) {
                    packet = new byte[nNum];
                    type = 3;
                } else {
                    packet = new byte[l_d];
                    type = 2;
                }
            }
            ZLogger.w(String.format(Locale.getDefault(),
                    "pktInfo(direction/type/seq): [%d/%d/%d]", direction, type, seq));
            // Each fragment copies from offset i × l_d; in the example the third fragment copies
            // bytes 200 to 249.
            System.arraycopy(payload, offset, packet, 0, packet.length);
            // The header carries the total payload length, not the fragment length, and each loop
            // pass overwrites response.
            response = sendFragmentPacket(5, length, direction, type, seq, packet);
        }
        // Returns the response of the last fragment sent, or null if the loop did not run.
        return response;
    }

    /**
     * create fragmented message header and send to device.
     *
     * @param headerLen header length
     * @param length total length
     * @param direction channel
     * @param type payload type (0:single; 1:first; 2:middle; 3:last)
     * @param seq sequence number
     * @param packet sending data
     */
    public final VendorResponse sendFragmentPacket(int headerLen, int length, byte direction, byte type, byte seq, byte[] packet) {
        // The header is headerLen bytes and is followed by the fragment data; the header writes
        // below fill bytes 0 to 4, so headerLen must be at least 5.
        byte[] payload = new byte[headerLen + packet.length];

        ByteBuffer buffer = ByteBuffer.wrap(payload);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(0, direction);
        buffer.put(1, type);
        buffer.put(2, seq);
        // The total length is written as a 16-bit little-endian value, so 250 becomes bytes 0xFA,
        // 0x00 at offsets 3 and 4.
        buffer.putShort(3, (short) length);

        System.arraycopy(packet, 0, payload, headerLen, packet.length);

        byte[] param = new byte[2 + payload.length];
        // {9, 2} are the low and high bytes of 521 (0x0209), the id given to the packet below.
        param[0] = 9;
        param[1] = 2;
        if (payload.length > 0) {
            System.arraycopy(payload, 0, param, 2, payload.length);
        }
        // Fragments go out as cmdType 1 with 0 in the second id field, matching
        // sendDspDebugSignalParams.
        CommandPacket packet1 = new CommandPacket(
                1, (short) 521,
                (short) 0, param);
        return sendVendorData(packet1);
    }

    public VendorResponse sendCustomVendorData(byte[] customVendorData, boolean needModifyHCICmd, int legacyCmd, int errorCode) {
        byte[] payload;
        int payloadLength;
        // Both branches fill a customVendorDataSize buffer with a native generator and take its
        // returned length; only the true branch also passes legacyCmd.
        if (needModifyHCICmd) {
            payload = new byte[customVendorDataSize];
            // Only the first payloadLength bytes of the buffer are sent.
            payloadLength = H2dParamGenerator.native_generate_h2d_payload_data(customVendorData, legacyCmd, payload);
            LogUtil.v("send h2d_cmd test data, len: ", payloadLength);
        } else {
            payload = new byte[customVendorDataSize];
            payloadLength = H2dParamGenerator.native_generate_vendor_payload_data(customVendorData, payload);
            LogUtil.v("send vendor test data, len: ", payloadLength);
        }
        // The errorCode argument is used as the command code, so it ends up in currentCommand; for
        // example, the type 8 setter passes 42.
        return sendFragmentedPayload(errorCode, payload, payloadLength, (byte) 2);
    }
}
