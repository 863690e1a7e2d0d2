// Stand-in for the maker's SDK vendor client (decompiled under app.vendor,
// app.garbetra.callbacks and vendor; callers point here): the vendor model of the manager. It
// sends the device-info requests, parses the device's reports into the manager's DeviceInfo and
// tells the manager and the registered DeviceEventListeners which part changed.
package app.vendor;

import android.content.Context;

import com.realsil.sdk.bbpro.anc.AncScenarioGroupInfo;
import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.realsil.sdk.bbpro.llapt.LlAptScenarioGroupInfo;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.KeyMmiSettings;
import com.realsil.sdk.bbpro.multilink.MultilinkInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.garbetra.callbacks.DravoRiaProfile;
import app.garbetra.callbacks.ModelEventListener;
import jaldetix.JaldeTixInfo;
import l5.AckPacket;
import l5.CommandPacket;
import l5.EventPacket;
import vendor.DeviceEventListener;

public final class VendorClient extends DravoRiaProfile {
    // vendor command ids; each is answered by an event of the same id
    public static final short CMD_GET_PACKAGE_ID = 0x0100;
    public static final short CMD_GET_CMD_SET_VERSION = 0x0101;
    public static final short CMD_GET_CAPABILITY = 0x0102;
    public static final short CMD_GET_DEVICE_NAME = 0x0103;
    public static final short CMD_GET_BUD_INFO = 0x0104;
    public static final short CMD_GET_STATUS = 0x0105;
    public static final short CMD_GET_OTA_DEVICE_INFO = 0x0106;
    public static final short CMD_GET_LE_ADDR = 0x0107;
    public static final short CMD_SET_LISTENING_MODE = 0x0D10;
    /** Also the listening-mode state event. */
    public static final short CMD_QUERY_LISTENING_MODE = 0x0D11;
    /** Registration of the listening-mode model (model 0); answered with the listening-mode info. */
    public static final short CMD_REGISTER_LISTENING_MODE = 0x0D12;
    public static final short CMD_REGISTER_TTS = 0x0015;
    // key map (the app's KeyMapManager sends these ids; each is answered by an event of the same id)
    public static final short CMD_GET_SUPPORTED_MMI = 0x0700;
    public static final short CMD_GET_SUPPORTED_CLICK_TYPE = 0x0701;
    public static final short CMD_GET_SUPPORTED_CALL_STATUS = 0x0702;
    /** Key map entries: bud, scenario (call status), click type, MMI, four bytes each. */
    public static final short CMD_GET_KEY_MMI_MAP = 0x0703;
    public static final short CMD_GET_RWS_KEY_MMI_MAP = 0x0708;
    /** Answers of the hearing sync's requests (CommandRequest kinds 1, 2, 4): APT noise reduction on/off,
     * APT power-on delay (seconds), LL-APT brightness of each bud. */
    public static final short EVENT_APT_NR = 0x0C34;
    public static final short EVENT_APT_POWER_ON_DELAY = 0x0C39;
    public static final short EVENT_LLAPT_BRIGHTNESS = 0x0C31;
    /** The listening modes the key cycles through (bit set); answered by an event of the same id. */
    public static final short CMD_GET_LISTENING_MODE_CYCLE = 0x0D13;
    /** Ear detection on/off (the app's EarDetectionSync asks with this id). */
    public static final short CMD_GET_EAR_DETECTION = 0x0E02;
    /** The voice-prompt / tone volume event (answer of the app's CommandRequest kind 7): level, maximum. */
    public static final short EVENT_VP_VOLUME = 0x0209;
    /** How many phones the device is linked to (answer of the app's CommandRequest kind 6). */
    public static final short EVENT_MULTILINK_CONN_NUM = 0x0315;
    /** Scenario groups (group count, then a scenario per group): LL-APT and ANC. */
    public static final short EVENT_LLAPT_SCENARIO_CHOOSE_INFO = 0x0C36;
    public static final short EVENT_ANC_SCENARIO_CHOOSE_INFO = 0x0C44;
    /** The APT volume event (answer of GetJaldeTixInfoReq and JaldeTixCommand). */
    public static final short EVENT_JALDETIX_INFO = 0x0C2E;

    private final BaseGarbeTraManager manager;

    public VendorClient(Context context, BaseGarbeTraManager manager) {
        super(context);
        this.manager = manager;
    }

    public DeviceInfo getDeviceInfo() {
        return manager.getDeviceInfo();
    }

    @Override
    public DeviceInfo getVendorDeviceInfo() {
        return manager.getDeviceInfo();
    }

    @Override
    public VendorResponse sendVendorData(CommandPacket packet) {
        return manager.sendVendorData(packet);
    }

    public VendorResponse getBudInfo() {
        return request(CMD_GET_BUD_INFO);
    }

    /** mode: 0 off, 1 APT, 2 ANC. */
    @Override
    public VendorResponse setListeningMode(byte mode) {
        return request(CMD_SET_LISTENING_MODE, mode);
    }

    public VendorResponse queryListeningMode() {
        return request(CMD_QUERY_LISTENING_MODE);
    }

    public VendorResponse getListeningModeCycle() {
        return request(CMD_GET_LISTENING_MODE_CYCLE);
    }

    @Override
    public boolean processAckPacket(AckPacket ack) {
        int id = ack.commandId & 0xFFFF;
        if (id < CMD_GET_PACKAGE_ID || id > CMD_GET_LE_ADDR) {
            return false;
        }
        if (ack.status != 0) {
            // a refused request still ends the manager's wait
            manager.notifyResponse();
            notifyOperationComplete(id, ack.status);
        }
        return true;
    }

    @Override
    public boolean processEventPacket(EventPacket event) {
        DeviceInfo info = manager.getDeviceInfo();
        byte[] p = event.payload;
        int indicator;
        switch (event.eventId) {
            case CMD_GET_PACKAGE_ID:
                info.setChipId(p[0] & 0xFF);
                indicator = DeviceInfo.INDICATOR_PACKAGE_ID;
                break;
            case CMD_GET_CMD_SET_VERSION:
                info.setCmdSetVersion((p[0] & 0xFF) | (p[1] & 0xFF) << 8);
                indicator = DeviceInfo.INDICATOR_CMD_SET_VERSION;
                break;
            case CMD_GET_CAPABILITY:
                long capability = 0;
                for (int i = 7; i >= 0; i--) {
                    capability = capability << 8 | (p[i] & 0xFF);
                }
                info.setCapability(capability);
                info.setCompanyModelId(readInt(p, 8), readInt(p, 12));
                info.setJaldeTixVersion(p[16] & 0xFF);
                info.setEqMechanism(p[18] & 0xFF);
                notifyDeviceInfoChanged(DeviceInfo.INDICATOR_CAPABILITY);
                indicator = DeviceInfo.INDICATOR_COMPANY_MODEL_ID;
                break;
            case CMD_GET_DEVICE_NAME:
                String name = new String(p, 1, p.length - 1, StandardCharsets.UTF_8);
                if (p[0] == 1) {
                    info.setBrEdrName(name);
                    indicator = DeviceInfo.INDICATOR_NAME_BREDR;
                } else {
                    indicator = DeviceInfo.INDICATOR_NAME_LE;
                }
                break;
            case CMD_GET_BUD_INFO:
                info.setRwsState(p[0] != 0, p[1] != 0, p[2] != 0);
                info.getDeviceStatusInfo().set(p[3] & 0xFF, p[4] & 0xFF, p[5] & 0xFF);
                notifyDeviceInfoChanged(DeviceInfo.INDICATOR_BUD_INFO);
                indicator = DeviceInfo.INDICATOR_STATUS;
                break;
            case CMD_GET_STATUS:
                indicator = DeviceInfo.INDICATOR_RWS_CHANNEL;
                break;
            case CMD_GET_OTA_DEVICE_INFO:
                indicator = DeviceInfo.INDICATOR_OTA_DEVICE_INFO;
                break;
            case CMD_GET_LE_ADDR:
                StringBuilder addr = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    addr.append(i == 0 ? "" : ":").append(String.format("%02X", p[i]));
                }
                info.setLeAddr(addr.toString());
                indicator = DeviceInfo.INDICATOR_LE_ADDR;
                break;
            case CMD_QUERY_LISTENING_MODE:
                info.setListeningModeState(p[0]);
                indicator = DeviceInfo.INDICATOR_LISTENING_MODE;
                break;
            case CMD_REGISTER_LISTENING_MODE:
                info.setListeningModeState(p[0]);
                updateUserTasks(UUID_QUERY_LISTENING_MODE_INFO, (byte) 0);
                indicator = DeviceInfo.INDICATOR_LISTENING_MODE_INFO;
                break;
            case CMD_GET_SUPPORTED_MMI:
                info.setSupportedMmi(p.clone());
                indicator = DeviceInfo.INDICATOR_SUPPORTED_MMI;
                break;
            case CMD_GET_SUPPORTED_CLICK_TYPE:
                info.setSupportedClickType(p.clone());
                indicator = DeviceInfo.INDICATOR_SUPPORTED_CLICK_TYPE;
                break;
            case CMD_GET_SUPPORTED_CALL_STATUS:
                info.setSupportedCallStatus(p.clone());
                indicator = DeviceInfo.INDICATOR_SUPPORTED_CALL_STATUS;
                break;
            case CMD_GET_KEY_MMI_MAP:
            case CMD_GET_RWS_KEY_MMI_MAP:
                List<KeyMmiSettings> settings = new ArrayList<>();
                for (int i = 0; i + 3 < p.length; i += 4) {
                    settings.add(new KeyMmiSettings(p[i], p[i + 1], p[i + 2], p[i + 3]));
                }
                boolean rws = event.eventId == CMD_GET_RWS_KEY_MMI_MAP;
                if (rws) {
                    info.setRwsKeyMmiSettings(settings);
                } else {
                    info.setKeyMmiSettings(settings);
                }
                for (ModelEventListener callback : mCallbacks) {
                    if (callback instanceof DeviceEventListener) {
                        if (rws) {
                            ((DeviceEventListener) callback).onRwsKeyMapSettingsReported(settings);
                        } else {
                            ((DeviceEventListener) callback).onKeyMapSettingsReported(settings);
                        }
                    }
                }
                return true;
            case EqModelClient.EVENT_GAMING_MODE_STATUS:
                // the gaming state is the EQ model's report too: tell, then leave it to the EQ model
                info.setGamingModeEnabled(p[0] != 0);
                notifyDeviceInfoChanged(DeviceInfo.INDICATOR_GAMING_MODE);
                return false;
            case EVENT_APT_NR:
                indicator = DeviceInfo.INDICATOR_APT_NR;
                break;
            case EVENT_APT_POWER_ON_DELAY:
                indicator = DeviceInfo.INDICATOR_APT_POWER_ON_DELAY;
                break;
            case EVENT_LLAPT_BRIGHTNESS:
                indicator = DeviceInfo.INDICATOR_LLAPT_BRIGHTNESS;
                break;
            case CMD_GET_LISTENING_MODE_CYCLE:
                info.setListeningModeCycle(p[0] & 0xFF);
                indicator = DeviceInfo.INDICATOR_LISTENING_MODE_CYCLE;
                break;
            case CMD_GET_EAR_DETECTION:
                info.setEarDetectionOn(p[0] != 0);
                indicator = DeviceInfo.INDICATOR_EAR_DETECTION;
                break;
            case EVENT_VP_VOLUME:
                indicator = DeviceInfo.INDICATOR_VP_VOLUME;
                break;
            case EVENT_MULTILINK_CONN_NUM:
                MultilinkInfo multilinkInfo = new MultilinkInfo(p[0] & 0xFF);
                for (ModelEventListener callback : mCallbacks) {
                    if (callback instanceof DeviceEventListener) {
                        ((DeviceEventListener) callback).onMultilinkInfoChanged(multilinkInfo);
                    }
                }
                return true;
            case EVENT_LLAPT_SCENARIO_CHOOSE_INFO:
                info.setLlaptScenarioChooseInfo(new LlAptScenarioGroupInfo(p[0] & 0xFF, Arrays.copyOfRange(p, 1, p.length)));
                indicator = DeviceInfo.INDICATOR_LLAPT_SCENARIO_CHOOSE_INFO;
                break;
            case EVENT_ANC_SCENARIO_CHOOSE_INFO:
                info.setAncScenarioChooseInfo(new AncScenarioGroupInfo(p[0] & 0xFF, Arrays.copyOfRange(p, 1, p.length)));
                indicator = DeviceInfo.INDICATOR_ANC_SCENARIO_CHOOSE_INFO;
                break;
            case EVENT_JALDETIX_INFO:
                info.setJaldeTixInfo(JaldeTixInfo.fromBytes(p));
                indicator = DeviceInfo.INDICATOR_STATUS;
                break;
            default:
                return false;
        }
        notifyDeviceInfoChanged(indicator);
        return true;
    }

    private static int readInt(byte[] p, int offset) {
        return (p[offset] & 0xFF) | (p[offset + 1] & 0xFF) << 8 | (p[offset + 2] & 0xFF) << 16 | (p[offset + 3] & 0xFF) << 24;
    }

    /** Tells the manager (which tells its BumblebeeCallbacks), then the vendor listeners. */
    private void notifyDeviceInfoChanged(int indicator) {
        DeviceInfo info = manager.getDeviceInfo();
        manager.onVendorDeviceInfoChanged(info, indicator);
        for (ModelEventListener callback : mCallbacks) {
            if (callback instanceof DeviceEventListener) {
                ((DeviceEventListener) callback).onDeviceInfoChanged(indicator, info);
            }
        }
    }
}
