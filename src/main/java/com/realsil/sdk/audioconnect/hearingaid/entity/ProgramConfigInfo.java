/*
 * Holds one program's settings and converts them to and from the 128-byte device object. Parsing
 * fills a fresh default instance from at least 64 bytes. convert2Payload writes every field back
 * at the same offsets and leaves everything after byte 55 zero. clone gives the deep copy that
 * HearingAidParamGenerator edits. The effect setters store objects by reference, while the EQ
 * setters copy into the existing 16-band arrays.
 */
package com.realsil.sdk.audioconnect.hearingaid.entity;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.realsil.sdk.dravoria.hearingaid.algorithm.BeamformingEffect;
import com.realsil.sdk.dravoria.hearingaid.algorithm.ImpulseNoiseReduction;
import com.realsil.sdk.dravoria.hearingaid.algorithm.NoiseReductionEffect;
import com.realsil.sdk.dravoria.hearingaid.algorithm.OwnVoiceReduction;
import com.realsil.sdk.dravoria.hearingaid.algorithm.RealNaturalSound;
import com.realsil.sdk.dravoria.hearingaid.algorithm.SoundEffect;
import com.realsil.sdk.dravoria.hearingaid.algorithm.WindNoiseReduction;

import java.util.Arrays;

/**
 * The configuration of one program (the device's "application tool data" object): volume and
 * balance, the 16-band EQ of each ear and the effects. {@link #convert2Payload()} writes it in
 * the object layout the device stores and {@link #parsingConfigInfo(byte[])} reads it back:
 * <pre>
 * 0 version (1)         1 left volume      2 right volume     3 balance      4 EQ gain mode
 * 5..20 left EQ bands   21..36 right EQ bands (one unsigned byte each; band 0 is the global
 *                       volume gain, bands 2/4/6/8 the low/middle/high-middle/high peaks)
 * 37 NR on, mode, level 40 impulse NR on, intensity, sensitivity   43 wind NR on, level
 * 45 own voice on, level 47 beamforming on, mode                    49 real natural sound on, level
 * 51 sound effect flags (bit 0 NR, 1 wind NR, 2 impulse NR, 3 FBC, 4 de-howling, 5 normal mode)
 * 52..55 sound effect NR, wind NR, impulse NR, de-howling levels     56..127 reserved
 * </pre>
 */
public class ProgramConfigInfo implements Cloneable {
    /**
     * Written into byte 0; parsing does not check it.
     */
    public static final int VERSION = 1;
    public static final int PAYLOAD_SIZE = 128;
    /** The device sends at least this much; a shorter object is refused. */
    public static final int MIN_PAYLOAD_SIZE = 64;
    public static final int EQ_BAND_NUM = 16;

    public int leftVolume;
    public int rightVolume;
    public int balance;
    public int gainMode;
    /**
     * Kept at 16 entries by the EQ setters, which copy into the arrays rather than replacing them.
     */
    public int[] leftParam = new int[EQ_BAND_NUM];
    public int[] rightParam = new int[EQ_BAND_NUM];
    /**
     * Start as default objects, which parsing then overwrites field by field.
     */
    public NoiseReductionEffect nrEffect = new NoiseReductionEffect();
    public ImpulseNoiseReduction impulseNoiseReduction = new ImpulseNoiseReduction();
    public WindNoiseReduction windNoiseReduction = new WindNoiseReduction();
    public OwnVoiceReduction ovp = new OwnVoiceReduction();
    public BeamformingEffect bfEffect = new BeamformingEffect();
    public RealNaturalSound realNaturalSound = new RealNaturalSound();
    public SoundEffect soundEffect = new SoundEffect();
    /** Kept with the config for the screens; not part of the device object. */
    public SparseArray<String> allProgramName;

    /**
     * @return the config, or null when the object is shorter than {@link #MIN_PAYLOAD_SIZE}
     */
    public static ProgramConfigInfo parsingConfigInfo(byte[] value) {
        if (value == null || value.length < MIN_PAYLOAD_SIZE) {
            return null;
        }
        ProgramConfigInfo info = new ProgramConfigInfo();
        // The & 0xFF reads volume, balance, gain mode and EQ bands unsigned, 0 to 255; for
        // example, byte 0xC8 becomes 200.
        info.leftVolume = value[1] & 0xFF;
        info.rightVolume = value[2] & 0xFF;
        info.balance = value[3] & 0xFF;
        info.gainMode = value[4] & 0xFF;
        for (int i = 0; i < EQ_BAND_NUM; i++) {
            info.leftParam[i] = value[5 + i] & 0xFF;
            info.rightParam[i] = value[21 + i] & 0xFF;
        }
        // Any non-zero byte turns an effect on. The mode and level bytes are passed as signed
        // values, so bytes of 0x80 and above arrive negative.
        info.nrEffect.setOn(value[37] != 0);
        info.nrEffect.setMode(value[38]);
        info.nrEffect.setLevel(value[39]);
        info.impulseNoiseReduction.setOn(value[40] != 0);
        info.impulseNoiseReduction.setIntensityLevel(value[41]);
        info.impulseNoiseReduction.setSensitivityLevel(value[42]);
        info.windNoiseReduction.setOn(value[43] != 0);
        info.windNoiseReduction.setLevel(value[44]);
        info.ovp.setOn(value[45] != 0);
        info.ovp.setLevel(value[46]);
        info.bfEffect.setOn(value[47] != 0);
        info.bfEffect.setMode(value[48]);
        info.realNaturalSound.setOn(value[49] != 0);
        info.realNaturalSound.setLevel(value[50]);
        // Example: flags 0x09 turn on NR and FBC and leave the other four off.
        int flags = value[51];
        info.soundEffect.setNormalNrOnOff((flags & 0x01) != 0);
        info.soundEffect.setWindNrOnOff((flags & 0x02) != 0);
        info.soundEffect.setImpulseNrOnOff((flags & 0x04) != 0);
        info.soundEffect.setFbcOnOff((flags & 0x08) != 0);
        info.soundEffect.setDeHowlingOnOff((flags & 0x10) != 0);
        info.soundEffect.setNormalMode((flags & 0x20) != 0);
        info.soundEffect.setNormalNrLevel(value[52]);
        info.soundEffect.setWindNrLevel(value[53]);
        info.soundEffect.setImpulseNrLevel(value[54]);
        info.soundEffect.setDeHowlingLevel(value[55]);
        return info;
    }

    public byte[] convert2Payload() {
        // Bytes after 55 are never written and go out as zero.
        byte[] value = new byte[PAYLOAD_SIZE];
        value[0] = VERSION;
        // The cast keeps the low 8 bits, so values from 0 to 255 survive a write and a later parse
        // unchanged; 200, for example, reads back as 200.
        value[1] = (byte) leftVolume;
        value[2] = (byte) rightVolume;
        value[3] = (byte) balance;
        value[4] = (byte) gainMode;
        for (int i = 0; i < EQ_BAND_NUM; i++) {
            value[5 + i] = (byte) leftParam[i];
            value[21 + i] = (byte) rightParam[i];
        }
        value[37] = (byte) (nrEffect.isOn() ? 1 : 0);
        value[38] = (byte) nrEffect.getMode();
        value[39] = (byte) nrEffect.getLevel();
        value[40] = (byte) (impulseNoiseReduction.isOn() ? 1 : 0);
        value[41] = (byte) impulseNoiseReduction.getIntensityLevel();
        value[42] = (byte) impulseNoiseReduction.getSensitivityLevel();
        value[43] = (byte) (windNoiseReduction.isOn() ? 1 : 0);
        value[44] = (byte) windNoiseReduction.getLevel();
        value[45] = (byte) (ovp.isOn() ? 1 : 0);
        value[46] = (byte) ovp.getLevel();
        value[47] = (byte) (bfEffect.isOn() ? 1 : 0);
        value[48] = (byte) bfEffect.getMode();
        value[49] = (byte) (realNaturalSound.isOn() ? 1 : 0);
        value[50] = (byte) realNaturalSound.getLevel();
        // Example: NR and de-howling on with the rest off gives 0x01 | 0x10 = 0x11.
        value[51] = (byte) ((soundEffect.isNormalNrOnOff() ? 0x01 : 0)
                | (soundEffect.isWindNrOnOff() ? 0x02 : 0)
                | (soundEffect.isImpulseNrOnOff() ? 0x04 : 0)
                | (soundEffect.isFbcOnOff() ? 0x08 : 0)
                | (soundEffect.isDeHowlingOnOff() ? 0x10 : 0)
                | (soundEffect.isNormalMode() ? 0x20 : 0));
        value[52] = (byte) soundEffect.getNormalNrLevel();
        value[53] = (byte) soundEffect.getWindNrLevel();
        value[54] = (byte) soundEffect.getImpulseNrLevel();
        value[55] = (byte) soundEffect.getDeHowlingLevel();
        return value;
    }

    /**
     * Deep copy: the effects and EQ arrays of the copy can be changed without touching this one.
     */
    @NonNull
    @Override
    public Object clone() {
        try {
            // super.clone copies the primitive fields and the allProgramName reference; the arrays
            // and effects are then replaced with their own copies.
            ProgramConfigInfo info = (ProgramConfigInfo) super.clone();
            info.leftParam = leftParam.clone();
            info.rightParam = rightParam.clone();
            info.nrEffect = (NoiseReductionEffect) nrEffect.clone();
            info.impulseNoiseReduction = (ImpulseNoiseReduction) impulseNoiseReduction.clone();
            info.windNoiseReduction = (WindNoiseReduction) windNoiseReduction.clone();
            info.ovp = (OwnVoiceReduction) ovp.clone();
            info.bfEffect = (BeamformingEffect) bfEffect.clone();
            info.realNaturalSound = (RealNaturalSound) realNaturalSound.clone();
            info.soundEffect = (SoundEffect) soundEffect.clone();
            return info;
        } catch (CloneNotSupportedException e) {
            // Unreachable because the class implements Cloneable; it is wrapped unchecked so
            // callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    public int getLeftVolume() {
        return leftVolume;
    }

    public void setLeftVolume(int leftVolume) {
        this.leftVolume = leftVolume;
    }

    public int getRightVolume() {
        return rightVolume;
    }

    public void setRightVolume(int rightVolume) {
        this.rightVolume = rightVolume;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setGainMode(int gainMode) {
        this.gainMode = gainMode;
    }

    public int[] getLeftParam() {
        return leftParam;
    }

    public int[] getRightParam() {
        return rightParam;
    }

    /**
     * Copies the given bands; a shorter array leaves the remaining bands as they were.
     */
    public void setLeftParam(int[] param) {
        // A longer array copies only the first 16 values; a null array makes System.arraycopy
        // throw NullPointerException.
        System.arraycopy(param, 0, leftParam, 0, Math.min(param.length, EQ_BAND_NUM));
    }

    public void setRightParam(int[] param) {
        System.arraycopy(param, 0, rightParam, 0, Math.min(param.length, EQ_BAND_NUM));
    }

    /**
     * Reads band 0 of the left ear only; the right ear's band 0 is not consulted.
     */
    public int getGlobalVolumeGain() {
        return leftParam[0];
    }

    /**
     * The peak gains sit at the even bands 2, 4, 6 and 8 of each ear.
     */
    public int getLeftLowPeakGain() {
        return leftParam[2];
    }

    public int getLeftMiddlePeakGain() {
        return leftParam[4];
    }

    public int getLeftHighMiddlePeakGain() {
        return leftParam[6];
    }

    public int getLeftHighPeakGain() {
        return leftParam[8];
    }

    public int getRightLowPeakGain() {
        return rightParam[2];
    }

    public int getRightMiddlePeakGain() {
        return rightParam[4];
    }

    public int getRightHighMiddlePeakGain() {
        return rightParam[6];
    }

    public int getRightHighPeakGain() {
        return rightParam[8];
    }

    public NoiseReductionEffect getNrEffect() {
        return nrEffect;
    }

    public void setNrEffect(NoiseReductionEffect nrEffect) {
        // Stored by reference; the generator passes in a clone so that the caller's object stays
        // separate.
        this.nrEffect = nrEffect;
    }

    public ImpulseNoiseReduction getImpulseNoiseReduction() {
        return impulseNoiseReduction;
    }

    public void setImpulseNoiseReduction(ImpulseNoiseReduction impulseNoiseReduction) {
        this.impulseNoiseReduction = impulseNoiseReduction;
    }

    public WindNoiseReduction getWindNoiseReduction() {
        return windNoiseReduction;
    }

    public void setWindNoiseReduction(WindNoiseReduction windNoiseReduction) {
        this.windNoiseReduction = windNoiseReduction;
    }

    public OwnVoiceReduction getOvp() {
        return ovp;
    }

    public void setOvp(OwnVoiceReduction ovp) {
        this.ovp = ovp;
    }

    public BeamformingEffect getBfEffect() {
        return bfEffect;
    }

    public void setBfEffect(BeamformingEffect bfEffect) {
        this.bfEffect = bfEffect;
    }

    public RealNaturalSound getRealNaturalSound() {
        return realNaturalSound;
    }

    public void setRealNaturalSound(RealNaturalSound realNaturalSound) {
        this.realNaturalSound = realNaturalSound;
    }

    public void setSoundEffect(SoundEffect soundEffect) {
        this.soundEffect = soundEffect;
    }

    public void setAllProgramName(SparseArray<String> allProgramName) {
        this.allProgramName = allProgramName;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the NR, impulse NR and beamforming on flags are shown; levels and the other effects
        // are left out.
        return "ProgramConfigInfo{volume=" + leftVolume + "/" + rightVolume + ", balance=" + balance
                + ", left=" + Arrays.toString(leftParam) + ", right=" + Arrays.toString(rightParam)
                + ", nr=" + nrEffect.isOn() + ", inr=" + impulseNoiseReduction.isOn()
                + ", bf=" + bfEffect.isOn() + '}';
    }

    public static class Builder {
        public ProgramConfigInfo build() {
            // A default config: zero volumes, balance, gain mode and bands, with default effects.
            return new ProgramConfigInfo();
        }
    }
}
