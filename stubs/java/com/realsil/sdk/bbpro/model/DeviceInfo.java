// Stand-in for the maker's SDK com.realsil.sdk.bbpro.model.DeviceInfo: what the manager knows of
// the connected device, filled from the device's reports (VendorClient parses them).
package com.realsil.sdk.bbpro.model;

import com.realsil.sdk.bbpro.anc.AncScenarioGroupInfo;
import com.realsil.sdk.bbpro.llapt.LlAptScenarioGroupInfo;

import java.util.ArrayList;
import java.util.List;

import jaldetix.JaldeTixInfo;

public final class DeviceInfo {
    // indicators passed with onDeviceInfoChanged: which part changed
    public static final int INDICATOR_NAME_BREDR = 2;
    public static final int INDICATOR_NAME_LE = 3;
    public static final int INDICATOR_OTA_DEVICE_INFO = 4;
    public static final int INDICATOR_LE_ADDR = 6;
    public static final int INDICATOR_CMD_SET_VERSION = 11;
    public static final int INDICATOR_RWS_CHANNEL = 12;
    public static final int INDICATOR_CAPABILITY = 13;
    public static final int INDICATOR_GAMING_MODE = 21;
    public static final int INDICATOR_APT_NR = 32;
    public static final int INDICATOR_APT_POWER_ON_DELAY = 34;
    public static final int INDICATOR_LISTENING_MODE_CYCLE = 41;
    public static final int INDICATOR_LLAPT_BRIGHTNESS = 51;
    public static final int INDICATOR_EAR_DETECTION = 55;
    public static final int INDICATOR_VP_VOLUME = 56;
    /** Battery levels or APT volume levels changed. */
    public static final int INDICATOR_STATUS = 33;
    /** Key map: the MMI actions, click types and call states the device offers. */
    public static final int INDICATOR_SUPPORTED_MMI = 35;
    public static final int INDICATOR_SUPPORTED_CLICK_TYPE = 36;
    public static final int INDICATOR_SUPPORTED_CALL_STATUS = 37;
    /** Which buds are linked (and their batteries). */
    public static final int INDICATOR_BUD_INFO = 39;
    public static final int INDICATOR_LISTENING_MODE_INFO = 40;
    public static final int INDICATOR_LISTENING_MODE = 48;
    public static final int INDICATOR_LLAPT_SCENARIO_CHOOSE_INFO = 53;
    public static final int INDICATOR_ANC_SCENARIO_CHOOSE_INFO = 57;
    public static final int INDICATOR_PACKAGE_ID = 58;
    public static final int INDICATOR_COMPANY_MODEL_ID = 59;

    // capability bits the device reports
    public static final long CAP_APT = 1L;
    public static final long CAP_JALDETIX_INDIVIDUAL_ADJUST = 1L << 1;
    public static final long CAP_JALDETIX_RWS_SYNC_TOGGLE = 1L << 2;
    public static final long CAP_MULTI_LINK = 1L << 3;
    public static final long CAP_KEY_MAP = 1L << 4;
    public static final long CAP_RWS_KEY_MAP = 1L << 5;
    public static final long CAP_DURIAN = 1L << 6;
    public static final long CAP_APT_EQ = 1L << 7;
    public static final long CAP_EAR_DETECTION = 1L << 8;
    public static final long CAP_VP_RINGTONE = 1L << 9;
    public static final long CAP_DEVICE_ID = 1L << 10;
    public static final long CAP_GAMING_MODE = 1L << 11;
    public static final long CAP_GAMING_MODE_EQ = 1L << 12;
    public static final long CAP_SPK_EQ_SEPARATE_BUD = 1L << 13;
    public static final long CAP_LISTENING_MODE_CYCLE = 1L << 14;
    public static final long CAP_APT_NR = 1L << 15;
    public static final long CAP_APT_POWER_ON_DELAY_TIME = 1L << 16;
    public static final long CAP_LL_JALDETIX_HE = 1L << 17;
    public static final long CAP_LLAPT_SCENARIO_GROUP = 1L << 18;
    public static final long CAP_ANC_SCENARIO_GROUP = 1L << 19;
    public static final long CAP_APT_EQ_BUD_SETTINGS = 1L << 20;
    public static final long CAP_ANC_EQ_CONFIGURE = 1L << 21;
    public static final long CAP_EQ_PERSISTENCE = 1L << 22;
    public static final long CAP_VOICE_EQ = 1L << 23;

    private boolean rws;
    private boolean leftConnected;
    private boolean rightConnected;
    private final DeviceStatusInfo deviceStatusInfo = new DeviceStatusInfo();
    private int cmdSetVersion;
    private int chipId;
    private long capability;
    private int companyId;
    private int modelId;
    private byte listeningModeState;
    private String brEdrName = "";
    private String leAddr;
    private int jaldeTixVersion;
    private int eqMechanism;
    private JaldeTixInfo jaldeTixInfo;
    // key map: what the device offers and how its keys are mapped (per bud, call status, click)
    private byte[] supportedMmi = new byte[0];
    private byte[] supportedClickType = new byte[0];
    private byte[] supportedCallStatus = new byte[0];
    private List<KeyMmiSettings> keyMmiSettings = new ArrayList<>();
    private List<KeyMmiSettings> rwsKeyMmiSettings = new ArrayList<>();
    private boolean earDetectionOn;
    private boolean gamingModeEnabled;
    private int listeningModeCycle;
    private AncScenarioGroupInfo ancScenarioChooseInfo;
    private LlAptScenarioGroupInfo llaptScenarioChooseInfo;

    public RwsInfo wrapperRwsInfo() {
        return new RwsInfo(rws, leftConnected, rightConnected, deviceStatusInfo.leftBatteryValue,
                deviceStatusInfo.rightBatteryValue);
    }

    public void setRwsState(boolean rws, boolean leftConnected, boolean rightConnected) {
        this.rws = rws;
        this.leftConnected = leftConnected;
        this.rightConnected = rightConnected;
    }

    public boolean isRws() { return rws; }
    public DeviceStatusInfo getDeviceStatusInfo() { return deviceStatusInfo; }
    public int getCmdSetVersion() { return cmdSetVersion; }
    public void setCmdSetVersion(int cmdSetVersion) { this.cmdSetVersion = cmdSetVersion; }
    public int getChipId() { return chipId; }
    public void setChipId(int chipId) { this.chipId = chipId; }
    public void setCapability(long capability) { this.capability = capability; }
    public int getCompanyId() { return companyId; }
    public int getModelId() { return modelId; }
    public void setCompanyModelId(int companyId, int modelId) { this.companyId = companyId; this.modelId = modelId; }
    /** 0 off, 1 APT, 2 ANC. */
    public byte getListeningModeState() { return listeningModeState; }
    public void setListeningModeState(byte state) { this.listeningModeState = state; }
    public String getBrEdrName() { return brEdrName; }
    public void setBrEdrName(String brEdrName) { this.brEdrName = brEdrName; }
    public String getLeAddr() { return leAddr; }
    public void setLeAddr(String leAddr) { this.leAddr = leAddr; }
    public int getJaldeTixVersion() { return jaldeTixVersion; }
    public void setJaldeTixVersion(int jaldeTixVersion) { this.jaldeTixVersion = jaldeTixVersion; }
    public int getEqMechanism() { return eqMechanism; }
    public void setEqMechanism(int eqMechanism) { this.eqMechanism = eqMechanism; }
    /** The APT volume levels, null until the device reported them. */
    public JaldeTixInfo getJaldeTixInfo() { return jaldeTixInfo; }
    public void setJaldeTixInfo(JaldeTixInfo jaldeTixInfo) { this.jaldeTixInfo = jaldeTixInfo; }

    public byte[] getSupportedMmi() { return supportedMmi; }
    public void setSupportedMmi(byte[] supportedMmi) { this.supportedMmi = supportedMmi; }
    public byte[] getSupportedClickType() { return supportedClickType; }
    public void setSupportedClickType(byte[] supportedClickType) { this.supportedClickType = supportedClickType; }
    public byte[] getSupportedCallStatus() { return supportedCallStatus; }
    public void setSupportedCallStatus(byte[] supportedCallStatus) { this.supportedCallStatus = supportedCallStatus; }
    public List<KeyMmiSettings> getKeyMmiSettings() { return keyMmiSettings; }
    public void setKeyMmiSettings(List<KeyMmiSettings> settings) { this.keyMmiSettings = settings; }
    public List<KeyMmiSettings> getRwsKeyMmiSettings() { return rwsKeyMmiSettings; }
    public void setRwsKeyMmiSettings(List<KeyMmiSettings> settings) { this.rwsKeyMmiSettings = settings; }

    /** Bit set of the listening modes the key cycles through (bit = mode). */
    public int getListeningModeCycle() { return listeningModeCycle; }
    public void setListeningModeCycle(int listeningModeCycle) { this.listeningModeCycle = listeningModeCycle; }
    public boolean isGamingModeEnabled() { return gamingModeEnabled; }
    public void setGamingModeEnabled(boolean gamingModeEnabled) { this.gamingModeEnabled = gamingModeEnabled; }
    /** Whether the buds pause the audio when taken out of the ear. */
    public boolean isEarDetectionOn() { return earDetectionOn; }
    public void setEarDetectionOn(boolean earDetectionOn) { this.earDetectionOn = earDetectionOn; }

    private boolean has(long bit) { return (capability & bit) != 0; }
    public boolean isAptSupported() { return has(CAP_APT); }
    public boolean isJaldeTixIndividualAdjustSupported() { return has(CAP_JALDETIX_INDIVIDUAL_ADJUST); }
    public boolean isJaldeTixRwsSyncToggleSupported() { return has(CAP_JALDETIX_RWS_SYNC_TOGGLE); }
    public boolean isMultiLinkSupported() { return has(CAP_MULTI_LINK); }
    public boolean isKeyMapSupported() { return has(CAP_KEY_MAP); }
    public boolean isRwsKeyMappingSupported() { return has(CAP_RWS_KEY_MAP); }
    public boolean isDurianSupported() { return has(CAP_DURIAN); }
    public boolean isAptEqSupported() { return has(CAP_APT_EQ); }
    public boolean isEarDetectionSupported() { return has(CAP_EAR_DETECTION); }
    public boolean isVpRingtoneSupported() { return has(CAP_VP_RINGTONE); }
    public boolean isDeviceIdSupported() { return has(CAP_DEVICE_ID); }
    public boolean isGamingModeSupported() { return has(CAP_GAMING_MODE); }
    public boolean isGamingModeEqSupported() { return has(CAP_GAMING_MODE_EQ); }
    public boolean isSpkEqSeparateBudSupported() { return has(CAP_SPK_EQ_SEPARATE_BUD); }
    public boolean isListeningModeCycleSupported() { return has(CAP_LISTENING_MODE_CYCLE); }
    public boolean isAptNrSupported() { return has(CAP_APT_NR); }
    public boolean isAptPowerOnDelayTimeSupported() { return has(CAP_APT_POWER_ON_DELAY_TIME); }
    public boolean isLlJaldeTixHeSupported() { return has(CAP_LL_JALDETIX_HE); }
    public boolean isLlaptScenarioGroupSettingsSupported() { return has(CAP_LLAPT_SCENARIO_GROUP); }
    public boolean isAncScenarioGroupSettingsSupported() { return has(CAP_ANC_SCENARIO_GROUP); }
    public boolean isAptEqBudSettingsSupported() { return has(CAP_APT_EQ_BUD_SETTINGS); }
    public boolean isAncEqConfigureSupported() { return has(CAP_ANC_EQ_CONFIGURE); }
    public boolean isEqPersistenceSupported() { return has(CAP_EQ_PERSISTENCE); }
    public boolean isVoiceEqSupported() { return has(CAP_VOICE_EQ); }
    /** Listening mode 1 is APT (hearing through), 2 ANC. */
    public boolean isAptEnabled() { return listeningModeState == 1; }
    public boolean isAncEnabled() { return listeningModeState == 2; }

    // reported only by devices with the matching capability; this device reports none of them
    public String getDeviceId() { return null; }
    public String getLchSingleDeviceId() { return null; }
    public String getRchSingleDeviceId() { return null; }
    public AncScenarioGroupInfo getAncScenarioChooseInfo() { return ancScenarioChooseInfo; }
    public void setAncScenarioChooseInfo(AncScenarioGroupInfo info) { this.ancScenarioChooseInfo = info; }
    public LlAptScenarioGroupInfo getLlaptScenarioChooseInfo() { return llaptScenarioChooseInfo; }
    public void setLlaptScenarioChooseInfo(LlAptScenarioGroupInfo info) { this.llaptScenarioChooseInfo = info; }

    /** Forgets what the last device reported (on disconnect). */
    public void clear() {
        setRwsState(false, false, false);
        deviceStatusInfo.set(0, 0, 0);
        cmdSetVersion = chipId = companyId = modelId = jaldeTixVersion = eqMechanism = 0;
        capability = 0;
        listeningModeState = 0;
        brEdrName = "";
        leAddr = null;
        jaldeTixInfo = null;
        supportedMmi = supportedClickType = supportedCallStatus = new byte[0];
        keyMmiSettings = new ArrayList<>();
        rwsKeyMmiSettings = new ArrayList<>();
        earDetectionOn = false;
        gamingModeEnabled = false;
        listeningModeCycle = 0;
        ancScenarioChooseInfo = null;
        llaptScenarioChooseInfo = null;
    }

    @Override
    public String toString() {
        return "DeviceInfo{name=" + brEdrName + ", rws=" + rws + ", left=" + leftConnected + ", right=" + rightConnected
                + ", " + deviceStatusInfo + ", cmdSetVersion=0x" + Integer.toHexString(cmdSetVersion)
                + ", chipId=" + chipId + ", capability=0x" + Long.toHexString(capability)
                + ", listeningMode=" + listeningModeState + ", jaldeTix=" + jaldeTixInfo + "}";
    }
}
