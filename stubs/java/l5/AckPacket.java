// Stand-in for the maker's SDK vendor ack packet (decompiled under l5, packet, app.packet and
// transport; callers point here): the device's acknowledgement of one command.
package l5;

public final class AckPacket {
    public final short commandId;
    /** 0 ok, 1/2 not supported, 3 busy, 5 invalid. */
    public final byte status;

    public AckPacket(short commandId, byte status) {
        this.commandId = commandId;
        this.status = status;
    }
}
