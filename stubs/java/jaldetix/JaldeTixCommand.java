// Stand-in for the maker's SDK set-APT-volume request (decompiled as jaldetix.JaldeTixCommand):
// sets the APT volume levels of the two buds; the device answers with the APT volume event.
package jaldetix;

import app.event.codec.EventEncoder;
import l5.CommandPacket;

public final class JaldeTixCommand extends EventEncoder {
    public static final short COMMAND_ID = 0x0C2F;
    /** The APT volume event (also the answer of GetJaldeTixInfoReq). */
    public static final short EVENT_ID = 0x0C2E;

    public final int volumeSpecVersion;
    public final byte type;
    public final int leftLevel;
    public final int rightLevel;

    public JaldeTixCommand(int volumeSpecVersion, byte type, int leftLevel, int rightLevel) {
        this.volumeSpecVersion = volumeSpecVersion;
        this.type = type;
        this.leftLevel = leftLevel;
        this.rightLevel = rightLevel;
    }

    @Override
    public short getEventId() {
        return EVENT_ID;
    }

    @Override
    public CommandPacket encode(int cmdSetVersion) {
        byte[] payload = {(byte) COMMAND_ID, (byte) (COMMAND_ID >> 8), type, (byte) leftLevel, (byte) rightLevel};
        return new CommandPacket(2, COMMAND_ID, EVENT_ID, payload);
    }
}
