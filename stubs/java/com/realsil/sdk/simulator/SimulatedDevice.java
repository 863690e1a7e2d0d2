// Stand-in for the hearing-aid device the maker's SDK talks to (not part of the SDK): the one
// simulated device every SDK stand-in in stubs/java reports and answers for: an RWS pair, or
// one hearing aid (not RWS) when the system property simulator.single is true.
package com.realsil.sdk.simulator;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.realsil.sdk.bbpro.model.DeviceInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.vendor.VendorClient;

import l5.AckPacket;
import l5.CommandPacket;
import l5.EventPacket;

public final class SimulatedDevice {
    public static final SimulatedDevice INSTANCE = new SimulatedDevice();

    /** Passes YootinAppUtils.isYootinDevice and isYootinOtaDevice. */
    public final String name = "F-Aid";

    /** One hearing aid instead of the pair: -Dsimulator.single=true. */
    private final boolean single = Boolean.getBoolean("simulator.single");
    public final String address = "00:E0:4C:23:99:87";
    public final int rssi = -52;

    public final int cmdSetVersion = 0x0105;
    public final int chipId = 21;

    // state the app reads back: what it last set, else these initial values
    private boolean leftConnected = true;
    private boolean rightConnected = true;
    private int leftBattery = 80;
    private int rightBattery = 75;
    private int caseBattery = 60;
    private int rwsChannel = 1;
    private byte listeningMode = 1;
    private final String[] programNames = {"Normal", "Restaurant", "Outdoor", "Custom"};
    private int currentProgram = 0;
    private int leftMute = 0;
    private int rightMute = 0;
    private int aptLeftLevel = 5;
    private int aptRightLevel = 5;
    private final int aptMaxLevel = 15;
    private boolean aptVolumeSync = true;
    /** Voice-prompt language as the device numbers it (0..3), and the offered ones (bits). */
    private byte ttsLanguage = 0;
    private final byte ttsSupportedLanguages = 0x0F;
    /** EQ: active entry per type/mode ("type:mode"), payload per entry and bud ("type:mode:index:bud"). */
    private final Map<String, Integer> eqActiveEntry = new HashMap<>();
    private final Map<String, byte[]> eqParameters = new HashMap<>();
    /** Speaker EQ entries offered in the normal, gaming, ANC and voice mode. */
    private static final int[] EQ_ENTRY_COUNTS = {5, 1, 1, 1};
    /** The EQ sample rate, the one bit of the supported set the basic info reports. */
    private static final byte EQ_SAMPLE_RATE = 0x01;
    /** What each entry holds until the app sets it: the sample rate, then a flat 10-band EQ (Q 0.7). */
    private static final byte[] FACTORY_EQ = factoryEq();
    /** EQ mechanism (EqModelClient.getEqMechanism): 2, the app's speaker EQ sync reads each entry. */
    private final int eqMechanism = 2;

    public final int packageId = 1;
    public final String leName = "F-Aid LE";
    public final byte[] leAddress = {0x00, (byte) 0xE0, 0x4C, 0x23, (byte) 0x99, (byte) 0x88};
    /** Model id (0x2001: the F-Aid image of YootinAppUtils) and company id. */
    public final int modelId = 0x2001;
    public final int companyId = 0x2001;
    public final int jaldeTixVersion = 3;
    /** What the device offers (DeviceInfo capability bits). */
    public final long capability = DeviceInfo.CAP_APT | DeviceInfo.CAP_JALDETIX_INDIVIDUAL_ADJUST
            | DeviceInfo.CAP_JALDETIX_RWS_SYNC_TOGGLE | DeviceInfo.CAP_APT_EQ | DeviceInfo.CAP_MULTI_LINK
            | DeviceInfo.CAP_KEY_MAP | DeviceInfo.CAP_RWS_KEY_MAP | DeviceInfo.CAP_VP_RINGTONE
            | DeviceInfo.CAP_EAR_DETECTION | DeviceInfo.CAP_APT_NR | DeviceInfo.CAP_APT_POWER_ON_DELAY_TIME
            | DeviceInfo.CAP_LL_JALDETIX_HE | DeviceInfo.CAP_LISTENING_MODE_CYCLE | DeviceInfo.CAP_DURIAN
            | DeviceInfo.CAP_LLAPT_SCENARIO_GROUP | DeviceInfo.CAP_ANC_SCENARIO_GROUP;
    /** Durian (the app's companion protocol): device version, spec version 0 (no noise control,
     * MMI remapping or bud location), multilink off. */
    private final byte durianDeviceVersion = 1;
    private final byte durianSoftwareVersion = 0;
    private final boolean durianMultiLink = false;
    private final boolean aptNr = true;
    /** Seconds from power-on until APT starts. */
    private final int aptPowerOnDelay = 3;
    /** LL-APT brightness of the left and right bud. */
    private final int llAptBrightnessLeft = 4;
    private final int llAptBrightnessRight = 4;
    /** The key cycles through off, APT and ANC (bits 0, 1, 2). */
    private final int listeningModeCycle = 0x07;
    /** The buds pause the audio when taken out of the ear. */
    private final boolean earDetection = true;
    /** Voice-prompt / tone volume level and its maximum. */
    private final int vpVolumeLevel = 8;
    private final int vpVolumeMax = 15;
    // key map: the MMI actions, click types and call states the keys know, and the map
    public final byte[] supportedMmi = {0x00, 0x01, 0x02, 0x06, 0x0B};
    public final byte[] supportedClickType = {0x00, 0x01, 0x02};
    public final byte[] supportedCallStatus = {0x00, 0x01, 0x02};
    /** bud (0 left, 1 right), call status, click type, MMI; the RWS map holds the same entries per bud. */
    public final byte[] keyMmiMap = {0, 0, 0, 0x00, 0, 0, 1, 0x0B, 1, 0, 0, 0x00, 1, 0, 1, 0x06, 0, 1, 0, 0x01, 1, 1, 0, 0x02};
    /** Phones linked to the device: this one. */
    private final int multilinkConnNum = 1;
    /** Scenario per group of the LL-APT and the ANC scenario groups. */
    public final byte[] aptScenarioGroups = {1, 2};
    public final byte[] ancScenarioGroups = {1, 2, 3};
    private final SimulatedHearingAid hearingAid = new SimulatedHearingAid(programNames.length);

    private SimulatedDevice() {
    }

    /** The device's answer to one command: the ack and the events that follow it. */
    public static final class Reply {
        public final AckPacket ack;
        public final List<EventPacket> events = new ArrayList<>();

        Reply(short commandId, int status) {
            this.ack = new AckPacket(commandId, (byte) status);
        }
    }

    /** What the device reports by itself once linked: its buds and batteries, listening mode, APT volume. */
    public synchronized List<EventPacket> statusReports() {
        List<EventPacket> reports = new ArrayList<>();
        reports.add(budInfoEvent());
        reports.add(new EventPacket(VendorClient.CMD_QUERY_LISTENING_MODE, new byte[]{listeningMode, 0}));
        reports.add(aptVolumeEvent());
        return reports;
    }

    /** Applies one command and answers it (vendor frame: command id LE, then parameters). */
    public synchronized Reply handle(CommandPacket packet) {
        byte[] p = packet.payload;
        short id = packet.commandId;
        Reply reply = new Reply(id, 0);
        switch (id & 0xFFFF) {
            case 0x2000:
                accessProgram(p, reply);
                break;
            case 0x0C47:
                leftMute = p[2];
                rightMute = p[3];
                reply.events.add(new EventPacket(id, new byte[]{(byte) leftMute, (byte) rightMute}));
                break;
            case 0x0C48:
                reply.events.add(new EventPacket(id, new byte[]{(byte) leftMute, (byte) rightMute}));
                break;
            case 0x0209:
            case 0x2001:
            case 0x2002:
            case 0x2003:
                hearingAid.handle(id, p, currentProgram, reply);
                break;
            case VendorClient.CMD_GET_PACKAGE_ID:
                reply.events.add(new EventPacket(id, new byte[]{(byte) chipId, (byte) packageId}));
                break;
            case VendorClient.CMD_GET_CMD_SET_VERSION:
                reply.events.add(new EventPacket(id, new byte[]{(byte) cmdSetVersion, (byte) (cmdSetVersion >> 8)}));
                break;
            case VendorClient.CMD_GET_CAPABILITY:
                reply.events.add(new EventPacket(id, ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN)
                        .putLong(capability).putInt(companyId).putInt(modelId).put((byte) jaldeTixVersion)
                        .put((byte) 0).put((byte) eqMechanism).array()));
                break;
            case VendorClient.CMD_GET_DEVICE_NAME:
                byte[] n = (p[2] == 1 ? name : leName).getBytes(StandardCharsets.UTF_8);
                byte[] nameEvent = new byte[1 + n.length];
                nameEvent[0] = p[2];
                System.arraycopy(n, 0, nameEvent, 1, n.length);
                reply.events.add(new EventPacket(id, nameEvent));
                break;
            case VendorClient.CMD_GET_BUD_INFO:
                reply.events.add(budInfoEvent());
                break;
            case VendorClient.CMD_GET_STATUS:
                reply.events.add(new EventPacket(id, new byte[]{p[2], (byte) rwsChannel}));
                break;
            case VendorClient.CMD_GET_OTA_DEVICE_INFO:
                reply.events.add(new EventPacket(id, new byte[]{0}));
                break;
            case VendorClient.CMD_GET_LE_ADDR:
                reply.events.add(new EventPacket(id, leAddress.clone()));
                break;
            case VendorClient.CMD_SET_LISTENING_MODE:
                listeningMode = p[2];
                reply.events.add(new EventPacket(VendorClient.CMD_QUERY_LISTENING_MODE, new byte[]{listeningMode, 0}));
                break;
            case VendorClient.CMD_QUERY_LISTENING_MODE:
            case VendorClient.CMD_REGISTER_LISTENING_MODE:
                reply.events.add(new EventPacket(id, new byte[]{listeningMode, 0}));
                break;
            case VendorClient.CMD_REGISTER_TTS:
                reply.events.add(new EventPacket((short) 0x0017, new byte[]{ttsLanguage, ttsSupportedLanguages}));
                break;
            case 0x0016:
                ttsLanguage = p[2];
                break;
            case VendorClient.CMD_GET_SUPPORTED_MMI:
                reply.events.add(new EventPacket(id, supportedMmi.clone()));
                break;
            case VendorClient.CMD_GET_SUPPORTED_CLICK_TYPE:
                reply.events.add(new EventPacket(id, supportedClickType.clone()));
                break;
            case VendorClient.CMD_GET_SUPPORTED_CALL_STATUS:
                reply.events.add(new EventPacket(id, supportedCallStatus.clone()));
                break;
            case VendorClient.CMD_GET_KEY_MMI_MAP:
            case VendorClient.CMD_GET_RWS_KEY_MMI_MAP:
                reply.events.add(new EventPacket(id, keyMmiMap.clone()));
                break;
            case 0x0018:
                // Durian GetStatusReq: the index asked for is answered in the generic event 0x0019
                if (p[2] == (byte) 0xA4) {
                    reply.events.add(new EventPacket((short) 0x0019, new byte[]{p[2], durianDeviceVersion, durianSoftwareVersion}));
                } else if (p[2] == (byte) 0xA5) {
                    reply.events.add(new EventPacket((short) 0x0019, new byte[]{p[2], (byte) (durianMultiLink ? 1 : 0)}));
                } else {
                    return new Reply(id, 2);
                }
                break;
            case 0x0C35:
                reply.events.add(new EventPacket(VendorClient.EVENT_APT_NR, new byte[]{(byte) (aptNr ? 1 : 0)}));
                break;
            case 0x0C39:
                reply.events.add(new EventPacket(VendorClient.EVENT_APT_POWER_ON_DELAY, new byte[]{(byte) aptPowerOnDelay}));
                break;
            case 0x0C31:
                reply.events.add(new EventPacket(VendorClient.EVENT_LLAPT_BRIGHTNESS,
                        new byte[]{(byte) llAptBrightnessLeft, (byte) llAptBrightnessRight}));
                break;
            case VendorClient.CMD_GET_LISTENING_MODE_CYCLE:
                reply.events.add(new EventPacket(id, new byte[]{(byte) listeningModeCycle}));
                break;
            case VendorClient.CMD_GET_EAR_DETECTION:
                reply.events.add(new EventPacket(id, new byte[]{(byte) (earDetection ? 1 : 0)}));
                break;
            case 0x0212:
                reply.events.add(new EventPacket(VendorClient.EVENT_VP_VOLUME, new byte[]{(byte) vpVolumeLevel, (byte) vpVolumeMax}));
                break;
            case 0x0315:
                reply.events.add(new EventPacket(VendorClient.EVENT_MULTILINK_CONN_NUM, new byte[]{(byte) multilinkConnNum}));
                break;
            case 0x0C2E:
                reply.events.add(aptVolumeEvent());
                break;
            case 0x0C2F:
                aptLeftLevel = Math.min(p[3] & 0xFF, aptMaxLevel);
                aptRightLevel = Math.min(p[4] & 0xFF, aptMaxLevel);
                reply.events.add(aptVolumeEvent());
                break;
            case VendorClient.EVENT_LLAPT_SCENARIO_CHOOSE_INFO:
                reply.events.add(new EventPacket(id, scenarioGroupsEvent(aptScenarioGroups)));
                break;
            case VendorClient.EVENT_ANC_SCENARIO_CHOOSE_INFO:
                reply.events.add(new EventPacket(id, scenarioGroupsEvent(ancScenarioGroups)));
                break;
            case EqModelClient.CMD_SET_EQ_ENTRY_INDEX:
                eqActiveEntry.put(p[2] + ":" + p[3], p[4] & 0xFF);
                reply.events.add(eqEntryEvent(p[2], p[3]));
                break;
            case EqModelClient.CMD_GET_EQ_ENTRY_INDEX:
                reply.events.add(eqEntryEvent(p[2], p[3]));
                break;
            case EqModelClient.CMD_GET_AUDIO_EQ_SETTING_INDEX:
                int offered = (1 << EQ_ENTRY_COUNTS[0]) - 1;
                reply.events.add(new EventPacket(id, new byte[]{(byte) activeEqEntry(0, 0), (byte) offered, (byte) (offered >> 8)}));
                break;
            case EqModelClient.CMD_GET_DSP_AUDIO_EQ:
                reply.events.add(new EventPacket(id, eqParameters.getOrDefault("0:0:" + activeEqEntry(0, 0) + ":0", FACTORY_EQ)));
                break;
            case 0x0E01:
                // gaming mode: this device has none, so it is off
                reply.events.add(new EventPacket(EqModelClient.EVENT_GAMING_MODE_STATUS, new byte[]{0}));
                break;
            case EqModelClient.CMD_QUERY_BASIC_INFO:
                reply.events.add(eqBasicInfoEvent(p[2]));
                break;
            case EqModelClient.CMD_GET_EQ_INDEX_PARAMETER:
                byte[] params = eqParameters.getOrDefault(p[2] + ":" + p[3] + ":" + p[4] + ":" + p[5], FACTORY_EQ);
                byte[] eqEvent = new byte[4 + params.length];
                System.arraycopy(p, 2, eqEvent, 0, 4);
                System.arraycopy(params, 0, eqEvent, 4, params.length);
                reply.events.add(new EventPacket(id, eqEvent));
                break;
            case EqModelClient.CMD_SET_EQ_INDEX_PARAMETER:
                // sample rate and payload, stored per entry and bud
                eqParameters.put(p[2] + ":" + p[3] + ":" + p[4] + ":" + p[5], Arrays.copyOfRange(p, 6, p.length));
                reply.events.add(new EventPacket(id, new byte[]{p[3], p[4], 0}));
                break;
            default:
                // not a command of this device
                return new Reply(id, 2);
        }
        return reply;
    }

    /** The group count, then the scenario of each group. */
    private static byte[] scenarioGroupsEvent(byte[] groups) {
        byte[] event = new byte[1 + groups.length];
        event[0] = (byte) groups.length;
        System.arraycopy(groups, 0, event, 1, groups.length);
        return event;
    }

    /** RWS pair (not RWS with simulator.single), each bud linked, battery of the left, right bud and the case. */
    private EventPacket budInfoEvent() {
        return new EventPacket(VendorClient.CMD_GET_BUD_INFO, new byte[]{(byte) (single ? 0 : 1), (byte) (leftConnected ? 1 : 0),
                (byte) (rightConnected ? 1 : 0), (byte) leftBattery, (byte) rightBattery, (byte) caseBattery});
    }

    private EventPacket aptVolumeEvent() {
        return new EventPacket((short) 0x0C2E, new byte[]{(byte) aptLeftLevel, (byte) aptRightLevel, (byte) aptMaxLevel,
                (byte) (aptVolumeSync ? 1 : 0)});
    }

    /** The active entry of the EQ type/mode: what the app last set, else entry 0. */
    private int activeEqEntry(int eqType, int eqMode) {
        return eqActiveEntry.getOrDefault(eqType + ":" + eqMode, 0);
    }

    private EventPacket eqEntryEvent(byte eqType, byte eqMode) {
        return new EventPacket(EqModelClient.CMD_GET_EQ_ENTRY_INDEX, new byte[]{eqType, eqMode, (byte) activeEqEntry(eqType, eqMode)});
    }

    private static byte[] factoryEq() {
        double[] freq = {32, 64, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
        double[] q = new double[freq.length];
        Arrays.fill(q, 0.7);
        byte[] eq = EqModelClient.encodeEq(0, freq.length, new double[freq.length], freq, q, new byte[freq.length]);
        byte[] entry = new byte[1 + eq.length];
        entry[0] = EQ_SAMPLE_RATE;
        System.arraycopy(eq, 0, entry, 1, eq.length);
        return entry;
    }

    /** Five speaker entries in normal mode, one each in gaming/ANC/voice, three mic (APT) entries. */
    private EventPacket eqBasicInfoEvent(byte eqType) {
        int[] modes = {0, 1, 2, 4};
        ByteBuffer b = ByteBuffer.allocate(1 + 18 * 4).order(ByteOrder.LITTLE_ENDIAN).put(eqType);
        b.putInt(EQ_SAMPLE_RATE).putInt(8);
        for (int i = 0; i < EQ_ENTRY_COUNTS.length; i++) {
            b.putInt(EQ_ENTRY_COUNTS[i]).putInt((1 << EQ_ENTRY_COUNTS[i]) - 1).putInt(activeEqEntry(0, modes[i]));
        }
        b.putInt(3).putInt(3).putInt(0x07).putInt(activeEqEntry(1, 0));
        return new EventPacket(EqModelClient.CMD_QUERY_BASIC_INFO, b.array());
    }

    private void accessProgram(byte[] p, Reply reply) {
        short id = 0x2000;
        int opcode = p[2];
        switch (opcode) {
            case 0:
                reply.events.add(new EventPacket(id, new byte[]{0, (byte) programNames.length}));
                break;
            case 1:
                reply.events.add(new EventPacket(id, new byte[]{1, (byte) currentProgram}));
                break;
            case 3:
                if (p.length > 4) {
                    hearingAid.readObject(p[3], p[4], reply);
                }
                break;
            case 4:
                currentProgram = p[3];
                // the device reports the switch (opcode 2) as it does a switch made on the buds
                reply.events.add(new EventPacket(id, new byte[]{2, (byte) currentProgram}));
                break;
            case 5:
                reply.events.add(programEvent(5, encodeNames()));
                break;
            case 6:
                // 2, then a 12-byte slot per program: name length (LE short), then the UTF-8 name
                for (int i = 0; i < programNames.length && 6 + 12 * i <= p.length; i++) {
                    int n = Math.min((p[4 + 12 * i] & 0xFF) | (p[5 + 12 * i] & 0xFF) << 8, p.length - 6 - 12 * i);
                    programNames[i] = new String(p, 6 + 12 * i, n, StandardCharsets.UTF_8);
                }
                break;
            case 7:
                hearingAid.reset(currentProgram);
                reply.events.add(new EventPacket(id, new byte[]{7, 1}));
                break;
            default:
                break;
        }
    }

    /** A [0x2000] answer carrying a value: opcode, value length (LE short), then the value. */
    static EventPacket programEvent(int opcode, byte[] value) {
        byte[] event = new byte[3 + value.length];
        event[0] = (byte) opcode;
        event[1] = (byte) value.length;
        event[2] = (byte) (value.length >> 8);
        System.arraycopy(value, 0, event, 3, value.length);
        return new EventPacket((short) 0x2000, event);
    }

    /** A 12-byte slot per program: name length (LE short), then the UTF-8 name. */
    private byte[] encodeNames() {
        byte[] out = new byte[12 * programNames.length];
        for (int i = 0; i < programNames.length; i++) {
            byte[] n = programNames[i].getBytes(StandardCharsets.UTF_8);
            out[12 * i] = (byte) n.length;
            System.arraycopy(n, 0, out, 12 * i + 2, Math.min(n.length, 10));
        }
        return out;
    }

    /** The device as the system knows it; on Robolectric its shadow is given the name too. */
    public BluetoothDevice getBluetoothDevice() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        try {
            Object shadow = Class.forName("org.robolectric.Shadows").getMethod("shadowOf", BluetoothDevice.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, name);
        } catch (ReflectiveOperationException ignored) {
            // not on Robolectric: the system supplies the name
        }
        return device;
    }

    /** Advertising data: flags, complete local name, manufacturer data (company 0x005D, "HA"). */
    public byte[] getScanRecord() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[3 + 2 + nameBytes.length + 6];
        int i = 0;
        record[i++] = 2;
        record[i++] = 0x01;
        record[i++] = 0x06;
        record[i++] = (byte) (nameBytes.length + 1);
        record[i++] = 0x09;
        System.arraycopy(nameBytes, 0, record, i, nameBytes.length);
        i += nameBytes.length;
        record[i++] = 5;
        record[i++] = (byte) 0xFF;
        record[i++] = 0x5D;
        record[i++] = 0x00;
        record[i++] = 'H';
        record[i] = 'A';
        return record;
    }

    /** The running firmware image's version (major.minor.build in its low three bytes). */
    private int firmwareVersion = 0x010005;

    public synchronized int getFirmwareVersion() {
        return firmwareVersion;
    }

    /** The buds' battery levels in percent, as the bud-info report carries them. */
    public synchronized void setBatteryLevels(int left, int right) {
        leftBattery = left;
        rightBattery = right;
    }

    /** An update activated by the DFU stand-in runs the image it sent. */
    public synchronized void setFirmwareVersion(int version) {
        firmwareVersion = version;
    }
}
