// Stand-in for the hearing-aid part of the simulated device (not part of the SDK): the program
// config objects and the speaker/volume calibration. SimulatedDevice hands
// it the [0x0209] parameter payloads, the [0x2001]..[0x2003] queries and the program-object
// reads. A [0x0209] payload comes in fragments (direction, type 0 single / 1 first / 2 middle /
// 3 last, seq, total length LE16, data); the whole one is a frame of the native stand-in
// (stubs/native): type u8, param length u16, param, config length u16, program config object.
package com.realsil.sdk.simulator;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import l5.EventPacket;

final class SimulatedHearingAid {
    static final int CONFIG_SIZE = 128;
    static final int MIN_CONFIG_SIZE = 64;
    static final int FRAME_DSP_GAIN = 0x30;
    static final int FRAME_VOLUME_REQUEST = 0x7F;

    // speaker response (frequency Hz, dB SPL at 0 dBFS) of each bud
    private static final int[][] SPK_RESPONSE = {
            {250, 84, 500, 90, 1000, 95, 2000, 96, 4000, 91, 8000, 80},
            {250, 86, 500, 91, 1000, 94, 2000, 97, 4000, 92, 8000, 82}};
    // level (dB SPL) of the test signal of each bud at DSP gain 0
    private static final int[] SIGNAL_LEVEL = {70, 72};

    private final byte[][] configs;
    private final ByteArrayOutputStream fragments = new ByteArrayOutputStream();
    private int dspGain;

    SimulatedHearingAid(int programNum) {
        configs = new byte[programNum][];
        for (int i = 0; i < programNum; i++) {
            configs[i] = initialConfig(i);
        }
    }

    /** Program i as the device ships it: volume 50, balance 50, flat EQ; NR in program 1, beamforming in 1 and 2. */
    private static byte[] initialConfig(int program) {
        byte[] c = new byte[CONFIG_SIZE];
        c[0] = 1;
        c[1] = 50;
        c[2] = 50;
        c[3] = 50;
        c[37] = (byte) (program == 1 ? 1 : 0);
        c[39] = 4;
        c[46] = 1;
        c[47] = (byte) (program == 1 || program == 2 ? 1 : 0);
        return c;
    }

    void reset(int program) {
        configs[program] = initialConfig(program);
    }

    /** Answers [0x2000] opcode 3: object 3 is the program config, object 4 its volume and balance. */
    void readObject(int program, int object, SimulatedDevice.Reply reply) {
        if (program < 0 || program >= configs.length) {
            return;
        }
        byte[] c = configs[program];
        reply.events.add(SimulatedDevice.programEvent(3, object == 3 ? c : new byte[]{c[1], c[3], 0, 0}));
    }

    /** [0x0209], [0x2001], [0x2002], [0x2003]; p is the vendor frame (command id LE, parameters). */
    void handle(short id, byte[] p, int program, SimulatedDevice.Reply reply) {
        switch (id & 0xFFFF) {
            case 0x0209:
                byte[] frame = reassemble(p);
                if (frame != null) {
                    apply(frame, program, reply);
                }
                break;
            case 0x2001:
                reply.events.add(new EventPacket(id, speakerResponse(p[2])));
                break;
            case 0x2002:
                reply.events.add(new EventPacket(id, uiGainInfo()));
                break;
            case 0x2003:
                reply.events.add(new EventPacket(id, playVolume(p[2])));
                break;
            default:
                break;
        }
    }

    private byte[] reassemble(byte[] p) {
        if (p.length < 7) {
            return null;
        }
        int type = p[3];
        int total = (p[5] & 0xFF) | (p[6] & 0xFF) << 8;
        if (type == 0 || type == 1) {
            fragments.reset();
        }
        fragments.write(p, 7, p.length - 7);
        if (type == 0 || type == 3) {
            byte[] frame = fragments.toByteArray();
            fragments.reset();
            return frame.length >= total ? Arrays.copyOf(frame, total) : null;
        }
        return null;
    }

    private void apply(byte[] f, int program, SimulatedDevice.Reply reply) {
        if (f.length < 5) {
            return;
        }
        int type = f[0] & 0xFF;
        int paramLen = u16(f, 1);
        if (3 + paramLen + 2 > f.length) {
            return;
        }
        int configLen = u16(f, 3 + paramLen);
        int configAt = 5 + paramLen;
        if (configLen >= MIN_CONFIG_SIZE && configAt + configLen <= f.length) {
            configs[program] = Arrays.copyOf(Arrays.copyOfRange(f, configAt, configAt + Math.min(configLen, CONFIG_SIZE)), CONFIG_SIZE);
        }
        if (type == FRAME_DSP_GAIN && paramLen >= 3) {
            dspGain = (short) u16(f, 4);
        } else if (type == FRAME_VOLUME_REQUEST) {
            byte[] v = playVolume((byte) 0);
            reply.events.add(new EventPacket((short) 0x0214, v));
        }
    }

    /** count u16, ear u8, reserved u8, then per frequency: Hz u16, dB u8. */
    private static byte[] speakerResponse(byte side) {
        int[] table = SPK_RESPONSE[side == 0 ? 0 : 1];
        int count = table.length / 2;
        byte[] out = new byte[4 + 3 * count];
        out[0] = (byte) count;
        out[2] = side;
        for (int i = 0; i < count; i++) {
            out[4 + 3 * i] = (byte) table[2 * i];
            out[5 + 3 * i] = (byte) (table[2 * i] >> 8);
            out[6 + 3 * i] = (byte) table[2 * i + 1];
        }
        return out;
    }

    /** ear u8, then LE32: low half the level of the test signal (dB SPL), high half the maximum. */
    private byte[] playVolume(byte side) {
        int level = SIGNAL_LEVEL[side == 0 ? 0 : 1] + dspGain;
        return new byte[]{side, (byte) level, (byte) (level >> 8), 100, 0};
    }

    /** The graphic EQ the device offers: volume 0..24 dB, balance 4 dB, 4 channels of 0..24 dB. */
    private static byte[] uiGainInfo() {
        int[] freq = {500, 1000, 2000, 4000};
        byte[] out = new byte[100 + freq.length];
        out[0] = 24;
        out[1] = 0;
        out[2] = 4;
        out[3] = (byte) freq.length;
        for (int i = 0; i < freq.length; i++) {
            out[4 + 2 * i] = (byte) freq[i];
            out[5 + 2 * i] = (byte) (freq[i] >> 8);
            out[68 + i] = 24;
            out[100 + i] = 0;
        }
        return out;
    }

    private static int u16(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }
}
