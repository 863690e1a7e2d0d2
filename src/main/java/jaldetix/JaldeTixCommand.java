package jaldetix;

import app.event.codec.EventEncoder;
import l5.CommandPacket;

/**
 * Sets the APT (listening-through) volume level of the left and right bud; the device answers
 * with its APT volume info event (the one GetJaldeTixInfoReq asks for).
 */
public final class JaldeTixCommand extends EventEncoder {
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
    public final short getEventId() {
        return (short) 3118;
    }

    @Override
    public final CommandPacket encode(int id) {
        return new CommandPacket(2, (short) 3119, (short) 3118,
                new byte[]{(byte) 47, (byte) 12, type, (byte) leftLevel, (byte) rightLevel});
    }
}
