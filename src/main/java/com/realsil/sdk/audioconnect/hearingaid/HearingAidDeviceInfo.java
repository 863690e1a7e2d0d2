/*
 * Holds the latest known hearing-aid state in a shared object. This covers the current program ID,
 * the supported program count, program names, left and right mute states, the graphic EQ and
 * program configuration, and the tool data size. getInstance creates the instance lazily with
 * double-checked locking. Setters store values and getters read them back, while the EQ and
 * program config getters build defaults on first read if nothing was set.
 * setGraphicEqConfiguration also passes the EQ to WdrcPayloadGeneratorProxy.
 */
package com.realsil.sdk.audioconnect.hearingaid;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.realsil.sdk.dravoria.hearingaid.algorithm.GraphicEqConfiguration;
import com.realsil.sdk.dravoria.hearingaid.algorithm.WdrcPayloadGeneratorProxy;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramExtraInfo;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramInfo;

/**
 * 动态缓存设备的基础功能配置信息
 */
public class HearingAidDeviceInfo {
    public static final String TAG = "HADeviceInfo";

    /**
     * 默认的program ID
     */
    public static final int DEFAULT_PROGRAM_ID = 0;

    public GraphicEqConfiguration graphicEqConfiguration;
    public ProgramConfigInfo programConfigInfo;
    public byte currentProgramId = DEFAULT_PROGRAM_ID;
    public int leftMuteState;
    public int rightMuteState;
    public byte deviceSupportProgramNum;
    /**
     * Program names keyed by program ID. The field may be null until setAllProgramName is called.
     */
    public SparseArray<String> allProgramName;

    /**
     * application tool data payload 的大小（字节）
     */
    public int appToolDataSize = 128;

    public static volatile HearingAidDeviceInfo instance;

    public static HearingAidDeviceInfo getInstance() {
        // The volatile instance field lets the unlocked first check see a fully built object. The
        // second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (HearingAidDeviceInfo.class) {
                if (instance == null) {
                    instance = new HearingAidDeviceInfo();
                }
            }
        }
        return instance;
    }

    public void setCurrentProgramId(byte currentProgramId){
        this.currentProgramId = currentProgramId;
    }

    public void setDeviceSupportProgramNum(byte number) {
        this.deviceSupportProgramNum = number;
    }

    public void setRightMuteState(int rightMuteState) {
        this.rightMuteState = rightMuteState;
    }

    public SparseArray<String> getAllProgramName() {
        return allProgramName;
    }

    public int getAppToolDataSize() {
        return appToolDataSize;
    }

    /**
     * 获取当前的软件模式ID
     *
     * @return current program id
     */
    public byte getCurrentProgramID() {
        return currentProgramId;
    }

    public String getCurrentProgramName() {
        // The ID is checked against size(), not against the keys, so a stored name is used only
        // when its key is below the entry count. With three names, ID 2 passes and ID 3 falls
        // through. A negative ID passes the check, but get returns null for it.
        if (allProgramName != null && currentProgramId < allProgramName.size()) {
            String currentProgramName = allProgramName.get(currentProgramId);
            if (!TextUtils.isEmpty(currentProgramName)){
                return currentProgramName;
            }
        }

        // The fallback label is 1-based: ID 0 gives "P1" and ID 2 gives "P3".
        return "P" + (currentProgramId + 1);
    }

    public byte getDeviceSupportProgramNum() {
        return deviceSupportProgramNum;
    }

    public GraphicEqConfiguration getGraphicEqConfiguration() {
        if (graphicEqConfiguration == null) {
            Log.w(TAG, "local graphic eq config is null, create a default...");
            graphicEqConfiguration = new GraphicEqConfiguration.Builder().build();
        }
        return graphicEqConfiguration;
    }

    public int getLeftMuteState() {
        return leftMuteState;
    }

    public ProgramConfigInfo getProgramConfigInfo() {
        if (programConfigInfo == null) {
            Log.w(TAG, "local program config(app tool data) is null, create a default...");
            programConfigInfo = new ProgramConfigInfo.Builder()
                    .build();
        }
        return programConfigInfo;
    }

    public ProgramExtraInfo getProgramExtraInfo() {
        ProgramExtraInfo programExtraInfo = new ProgramExtraInfo();
        // Builds a new object on every call from the current count and name map, so later setter
        // calls do not change an instance already returned.
        programExtraInfo.setSupportProgramNum(deviceSupportProgramNum);
        programExtraInfo.setAllProgramName(allProgramName);

        return programExtraInfo;
    }

    public ProgramInfo getProgramInfo() {
        String nameStr = getCurrentProgramName();
        // Uses getCurrentProgramName, so a ProgramInfo can carry the fallback "P" label when no
        // stored name matches.
        return new ProgramInfo(currentProgramId, nameStr);
    }

    public int getRightMuteState() {
        return rightMuteState;
    }

    public void setAllProgramName(SparseArray<String> allProgramName) {
        this.allProgramName = allProgramName;
    }

    public void setLeftMuteState(int leftMuteState) {
        this.leftMuteState = leftMuteState;
    }

    public void setProgramConfigInfo(ProgramConfigInfo programConfigInfo) {
        // A null argument is only logged, so the previous config, or the default created by the
        // getter, stays in place.
        if(programConfigInfo != null) {
            this.programConfigInfo = programConfigInfo;
        } else {
            Log.e(TAG, "setter's program config info can not be null");
        }
    }

    public void setGraphicEqConfiguration(GraphicEqConfiguration config) {
        if (config != null) {
            // Only this setter also updates the proxy's copy. Assigning the public field directly
            // leaves the proxy on the old configuration.
            graphicEqConfiguration = config;

            // 存储graphic eq 配置， 用于计算WDRC
            WdrcPayloadGeneratorProxy.setGraphicEqConfiguration(config);

        } else {
            Log.e(TAG, "setter's graphic eq config can not be null");
        }
    }

    public void setAppToolDataSize(int dataSize) {
        // The value is not checked; AppToolDataSize lists 128 and 64.
        appToolDataSize = dataSize;
    }

}
