package com.realsil.sdk.audioconnect.hearingaid;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.realsil.sdk.dravoria.hearingaid.algorithm.GraphicEqConfiguration;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;

import app.garbetra.callbacks.ModelEventListener;

/**
 * Every handler is an empty default, so a subclass overrides only the events it needs.
 */
public abstract class HearingAidModelCallback extends ModelEventListener {

    public void onGetProgramConfigInfo(ProgramConfigInfo info) {

    }

    /**
     * 当前设备的使用软件模式ID
     *
     * @param id same with {@link HearingAidDeviceInfo#setCurrentProgramId(byte)}
     */
    public void onGetCurrentProgramID(byte id) {

    }

    /**
     * device support total program number
     *
     * @param number {@link HearingAidDeviceInfo#setDeviceSupportProgramNum(byte)}
     */
    public void onGetDeviceSupportProgramNum(byte number) {

    }

    /**
     * get device all program's name(P1..,P2...)
     *
     * @param allProgramName {@link HearingAidDeviceInfo#setAllProgramName(SparseArray)}
     */
    public void onGetAllProgramName(SparseArray<String> allProgramName) {

    }

    /**
     * Carries the same program id as onGetCurrentProgramID.
     */
    public void onProgramIdChangedReport(byte id) {

    }

    public void onGetVolumeSpeakResponse(SparseIntArray levels) {

    }

    /**
     * Both arguments are signed bytes. A 0xff state is -1 here, so mask with 0xff before comparing
     * with MuteAction values.
     */
    public void onGetJaldeTixMuteUnMuteState(byte budType, byte muteState) {

    }

    public void onSetJaldeTixMuteUnMuteState(byte budType, byte muteState) {

    }

    /**
     * @param left  left volume level
     * @param right right volume level
     */
    public void onGetVolumeBalanceInfo(int left, int right) {

    }

    /**
     * volume balance level 变化通知。
     *
     * @param left  left volume level
     * @param right right volume level
     */
    public void onVolumeBalanceLevelChangedReport(int left, int right) {

    }

    /**
     * 初始化助听器设备的参数
     *
     * @param success     true:初始化成功 true: init device's param success
     * @param extraConfig (可null) 设备的额外配置参数
     */
    public void onInitHearingAidParam(boolean success, ProgramConfigInfo extraConfig) {

    }

    /**
     * The channel configs are sparse, so a missing key reads as the SparseIntArray default. The
     * volume bounds are shorts.
     */
    public void onInitHearingAssessmentParam(boolean success, SparseIntArray leftChannelConfig,
                                             SparseIntArray rightChannelConfig,
                                             short minVolume,
                                             short maxVolume) {

    }

    /**
     * get audio play volume
     *
     * @param budType budType
     * @param volume  current volume level
     * @param max     max volume level
     */
    public void onGetAudioPlayVolume(byte budType, short volume,
                                     short max) {

    }

    public void onGetGraphicEqConfiguration(GraphicEqConfiguration config) {

    }

    public void onResetCompleted(boolean success, ProgramConfigInfo config) {

    }

    public void onGetProgramParam(boolean success, ProgramConfigInfo params) {

    }

    public void onResetProgramConfigInfoCompleted(ProgramConfigInfo programConfigInfo) {

    }

    public void onVolumeCalibrationCompleted(boolean success, int value) {

    }
}
