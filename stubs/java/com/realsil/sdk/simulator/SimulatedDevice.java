// Stand-in for the hearing-aid device the maker's SDK talks to (not part of the SDK): the one
// simulated RWS pair every SDK stand-in in stubs/java reports and answers for.
package com.realsil.sdk.simulator;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.JaldeTixInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import l5.AckPacket;
import l5.CommandPacket;
import l5.EventPacket;

public final class SimulatedDevice {
    public static final SimulatedDevice INSTANCE = new SimulatedDevice();

    /** Passes YootinAppUtils.isYootinDevice and isYootinOtaDevice. */
    public final String name = "F-Aid";
    public final String address = "00:E0:4C:23:99:87";
    public final int rssi = -52;

    public final int cmdSetVersion = 0x0105;
    public final int chipId = 21;

    // state the app reads back: what it last set, else these initial values
    private boolean leftConnected = true;
    private boolean rightConnected = true;
    private int listeningMode = 2;
    private final int leftBattery = 80;
    private final int rightBattery = 60;
    public final int companyId = 0x2001;
    public final int modelId = 0x0001;
    // APT volume: spec version, top level, each bud's level, both buds moved together
    private final int jaldeTixVersion = 2;
    private final int jaldeTixMaxLevel = 15;
    private int jaldeTixLeft = 7;
    private int jaldeTixRight = 7;
    private boolean jaldeTixSync = true;
    private final String[] programNames = {"Normal", "Restaurant", "Outdoor", "Custom"};
    private int currentProgram = 0;
    private int volume = 10;
    private int balance = 50;
    private int leftMute = 0;
    private int rightMute = 0;
    private final SimulatedHearingAid hearingAid = new SimulatedHearingAid(programNames.length);

    private SimulatedDevice() {
    }

    /** The device's answer to one command: the ack and the events that follow it. */
    public static final class Reply {
        public final AckPacket ack;
        public final List<EventPacket> events = new ArrayList<>();
        /** Which part of the device info the command changed (0: none), as the SDK reports it. */
        public int infoIndicator;

        Reply(short commandId, int status) {
            this.ack = new AckPacket(commandId, (byte) status);
        }
    }

    /** What the device reports of itself on connection. */
    public synchronized void fill(DeviceInfo info) {
        info.setRwsState(true, leftConnected, rightConnected);
        info.setCmdSetVersion(cmdSetVersion);
        info.setChipId(chipId);
        info.setListeningModeState(listeningMode);
        info.setBrEdrName(name);
        info.setBattery(leftBattery, rightBattery);
        info.setCompanyModelId(companyId, modelId);
        info.setJaldeTix(jaldeTixVersion, new JaldeTixInfo(jaldeTixMaxLevel, jaldeTixLeft, jaldeTixRight, jaldeTixSync));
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
            case 0x0206:
                listeningMode = p[2];
                reply.infoIndicator = 17;
                break;
            case 0x0C2F:
                // APT volume: type, left level, right level
                jaldeTixLeft = Math.min(p[3], jaldeTixMaxLevel);
                jaldeTixRight = Math.min(p[4], jaldeTixMaxLevel);
                reply.events.add(new EventPacket((short) 0x0C2E, new byte[]{(byte) jaldeTixLeft, (byte) jaldeTixRight}));
                reply.infoIndicator = 39;
                break;
            case 0x0209:
            case 0x2001:
            case 0x2002:
            case 0x2003:
                hearingAid.handle(id, p, currentProgram, reply);
                break;
            default:
                break;
        }
        return reply;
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
                break;
            case 5:
                byte[] names = encodeNames();
                byte[] event = new byte[3 + names.length];
                event[0] = 5;
                event[1] = (byte) names.length;
                event[2] = (byte) (names.length >> 8);
                System.arraycopy(names, 0, event, 3, names.length);
                reply.events.add(new EventPacket(id, event));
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

    /** An update activated by the DFU stand-in runs the image it sent. */
    public synchronized void setFirmwareVersion(int version) {
        firmwareVersion = version;
    }
}
