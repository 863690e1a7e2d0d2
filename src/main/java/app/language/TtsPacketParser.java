package app.language;

import java.nio.charset.StandardCharsets;

/**
 * A caller-id report of the device: byte 0 the type (0 caller id, else a contact), then the number
 * as text.
 */
public final class TtsPacketParser {
    public byte type;
    public String number;

    /** Null for an empty report. */
    public static TtsPacketParser parse(byte[] data) {
        if (data == null || data.length < 1) {
            return null;
        }
        TtsPacketParser packet = new TtsPacketParser();
        packet.type = data[0];
        packet.number = new String(data, 1, data.length - 1, StandardCharsets.UTF_8).trim();
        return packet;
    }
}
