// Stand-in for the maker's SDK vendor event packet (decompiled under l5, packet, app.packet and
// transport; callers point here): an event the device reports, payload after the event id.
package l5;

public final class EventPacket {
    public final short eventId;
    public final byte[] payload;
    /** Event id (little-endian) followed by the payload. */
    public final byte[] rawData;

    public EventPacket(short eventId, byte[] payload) {
        this.eventId = eventId;
        this.payload = payload;
        this.rawData = new byte[payload.length + 2];
        rawData[0] = (byte) eventId;
        rawData[1] = (byte) (eventId >> 8);
        System.arraycopy(payload, 0, rawData, 2, payload.length);
    }
}
