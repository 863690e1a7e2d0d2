/*
 * Builds the request for event 3118, choosing the packet layout by the volume spec version given
 * at construction; toString prints that version in hex.
 */
package jaldetix.command;

import l5.CommandPacket;
import app.event.codec.EventEncoder;
import app.fragment.util.MiscUtils;

import durian.protocol.DurianCommandReq;

public final class GetJaldeTixInfoReq extends EventEncoder {
    public final int volumeSpecVersion;

    public GetJaldeTixInfoReq(int volumeSpecVersion) {
        this.volumeSpecVersion = volumeSpecVersion;
    }

    @Override
    public final short getEventId() {
        return (short) 3118;
    }

    @Override
    public final CommandPacket encode(int i) {
        int version = this.volumeSpecVersion;
        // The request layout depends on the volume spec version
        if (version == 1) {
            // Version 1 delegates to a DurianCommandReq encoder instead of building the packet
            // directly.
            return new DurianCommandReq((byte) 7, 4).encode();
        }
        if (version == 2) {
            return new CommandPacket(2, (short) 527, (short) 517, new byte[]{(byte) 15, (byte) 2});
        }
        if (version == 3) {
            return new CommandPacket(2, (short) 3118, (short) 3118, new byte[]{(byte) 46, (byte) 12});
        }
        // Any version other than 1, 2 or 3, such as 0 or 4, gets the same packet as version 3.
        return new CommandPacket(2, (short) 3118, (short) 3118, new byte[]{(byte) 46, (byte) 12});
    }

    @Override
    public final String toString() {
        // The format pads to four hex digits, so version 2 prints as 0x0002.
        StringBuilder sb = new StringBuilder();
        Object[] objArr = {Integer.valueOf(this.volumeSpecVersion)};
        return MiscUtils.appendFormatted("GetJaldeTixInfoReq(volumeSpecVersion=0x%04X) {", objArr, sb, "\n}");
    }
}
