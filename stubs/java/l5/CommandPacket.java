// Stand-in for the maker's SDK vendor command packet (decompiled under l5, packet, app.packet and
// app.command; callers point here). The payload starts with the command id, little-endian.
package l5;

public final class CommandPacket {
    /** 1: no event expected, 2: the device answers with an event too. */
    public final int cmdType;
    public final short commandId;
    /** The event id that answers this command. */
    public final short eventId;
    public final byte[] payload;

    public CommandPacket(int cmdType, short commandId, short eventId, byte[] payload) {
        this.cmdType = cmdType;
        this.commandId = commandId;
        this.eventId = eventId;
        this.payload = payload;
    }
}
