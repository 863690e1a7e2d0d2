package app.util;

import l5.CommandPacket;

/**
 * Builds the vendor command packets the sync tasks send through the vendor client: the command id
 * little-endian, then the parameters; the device answers with an event of the same id.
 */
public final class AppContext {
    private AppContext() {
    }

    public static CommandPacket buildVendorCommand(short commandId) {
        return buildVendorCommand(commandId, null);
    }

    public static CommandPacket buildVendorCommand(short commandId, byte[] parameters) {
        int length = parameters != null ? parameters.length : 0;
        byte[] payload = new byte[2 + length];
        payload[0] = (byte) (commandId & 0xff);
        payload[1] = (byte) ((commandId >> 8) & 0xff);
        if (length > 0) {
            System.arraycopy(parameters, 0, payload, 2, length);
        }
        return new CommandPacket(2, commandId, commandId, payload);
    }
}
