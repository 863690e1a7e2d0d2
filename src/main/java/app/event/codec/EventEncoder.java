/*
 * Base type for encoders that build a command packet from an integer id.
 */
package app.event.codec;

import l5.CommandPacket;

// encode event
public abstract class EventEncoder {
    public short getEventId() {
        return 0;
    }

    public abstract CommandPacket encode(int id);
}
