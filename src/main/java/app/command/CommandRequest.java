/*
 * Describes several parameterless request messages with one class and picks which one by the
 * integer kind. getCommandId, getEventId and toString each switch on kind, with kinds 0 to 6
 * handled one by one and every other value sharing a default. encode reads both ids and wraps them
 * in a CommandPacket whose payload is only the command id, low byte first. encode(int) defers to
 * encode, so changing kind after construction changes every output.
 */
package app.command;

import app.event.codec.EventEncoder;
import app.fragment.util.MiscUtils;
import app.log.LogUtil;
import l5.CommandPacket;

public final class CommandRequest extends EventEncoder {

    /**
     * Public and mutable, and read afresh by every call. Kinds 0 to 6 map to their own ids and
     * labels, and any other value gets the default ids and the GetVpToneVolumeLevelReq label.
     */
    public int kind;

    public CommandRequest(int kind) {
        this.kind = kind;
    }

    public CommandRequest() {
        this(0);
    }

    /**
     * The LogUtil argument is not stored; this form only selects kind 2.
     */
    public CommandRequest(LogUtil logUtil) {
        this(2);
    }

    /**
     * The argument is not stored; this form only selects kind 1. A LogUtil argument binds to the
     * more specific LogUtil constructor instead.
     */
    public CommandRequest(Object source) {
        this(1);
    }

    /**
     * Returns the id that encode writes into the payload. It equals getEventId for kinds 0, 2, 4,
     * 5 and 6, but differs for kind 1 (0x0c35 against 0x0c34), kind 3 (0x0e01 against 0x0e00) and
     * the default (0x0212 against 0x0209).
     */
    public final short getCommandId() {
        switch (kind) {
            case 0:
                return 0x0c44;
            case 1:
                return 0x0c35;
            case 2:
                return 0x0c39;
            case 3:
                return 0x0e01;
            case 4:
                return 0x0c31;
            case 5:
                return 0x0c36;
            case 6:
                return 0x0315;
            default:
                return 0x0212;
        }
    }

    /**
     * Supplies the event id that encode passes beside the command id.
     */
    @Override
    public final short getEventId() {
        switch (kind) {
            case 0:
                return 0x0c44;
            case 1:
                return 0x0c34;
            case 2:
                return 0x0c39;
            case 3:
                return 0x0e00;
            case 4:
                return 0x0c31;
            case 5:
                return 0x0c36;
            case 6:
                return 0x0315;
            default:
                return 0x0209;
        }
    }

    /**
     * Every branch builds the packet the same way. It stores the command id as two bytes, low byte
     * first, so kind 0 with 0x0c44 gives the payload {0x44, 0x0c} and kind 3 with 0x0e01 gives
     * {0x01, 0x0e}. The leading 2 passed to CommandPacket is the same for all kinds.
     */
    public final CommandPacket encode() {
        switch (kind) {
            case 0: {
                short commandId = getCommandId();
                byte[] payload = {(byte) (commandId & 0xff), (byte) ((commandId >> 8) & 0xff)};
                short eventId = getEventId();
                return new CommandPacket(2, commandId, eventId, payload);
            }
            case 1: {
                short commandId = getCommandId();
                byte[] payload = {(byte) (commandId & 0xff), (byte) ((commandId >> 8) & 0xff)};
                short eventId = getEventId();
                return new CommandPacket(2, commandId, eventId, payload);
            }
            case 2: {
                short commandId = getCommandId();
                byte[] payload = {(byte) (commandId & 0xff), (byte) ((commandId >> 8) & 0xff)};
                short eventId = getEventId();
                return new CommandPacket(2, commandId, eventId, payload);
            }
            case 3: {
                short commandId = getCommandId();
                byte[] payload = {(byte) (commandId & 0xff), (byte) ((commandId >> 8) & 0xff)};
                short eventId = getEventId();
                return new CommandPacket(2, commandId, eventId, payload);
            }
            case 4: {
                short commandId = getCommandId();
                byte[] payload = {(byte) (commandId & 0xff), (byte) ((commandId >> 8) & 0xff)};
                short eventId = getEventId();
                return new CommandPacket(2, commandId, eventId, payload);
            }
            case 5: {
                short commandId = getCommandId();
                byte[] payload = {(byte) (commandId & 0xff), (byte) ((commandId >> 8) & 0xff)};
                short eventId = getEventId();
                return new CommandPacket(2, commandId, eventId, payload);
            }
            case 6: {
                short commandId = getCommandId();
                byte[] payload = {(byte) (commandId & 0xff), (byte) ((commandId >> 8) & 0xff)};
                short eventId = getEventId();
                return new CommandPacket(2, commandId, eventId, payload);
            }
            default: {
                short commandId = getCommandId();
                byte[] payload = {(byte) (commandId & 0xff), (byte) ((commandId >> 8) & 0xff)};
                short eventId = getEventId();
                return new CommandPacket(2, commandId, eventId, payload);
            }
        }
    }

    /**
     * The int argument is never read; every kind returns the packet built by encode().
     */
    @Override
    public final CommandPacket encode(int ignored) {
        switch (kind) {
            case 0:
                return this.encode();
            case 1:
                return this.encode();
            case 2:
                return this.encode();
            case 3:
                return this.encode();
            case 4:
                return this.encode();
            case 5:
                return this.encode();
            case 6:
                return this.encode();
            default:
                return this.encode();
        }
    }

    /**
     * Puts the command id into the label as four uppercase hex digits, so kind 2 gives
     * GetAptPowerOnDelayTimeReq(0x0C39) {, and passes that text with a new StringBuilder and the
     * closing text to MiscUtils.appendFormatted. Kinds 4 and 5 share one label text but show
     * different ids, 0x0C31 and 0x0C36.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                return MiscUtils.appendFormatted("GetAncScenarioChooseInfoReq(0x%04X) {", new Object[]{getCommandId()}, sb, "\n}");
            }
            case 1: {
                StringBuilder sb = new StringBuilder();
                return MiscUtils.appendFormatted("GetAptNrOnOffReq(0x%04X) {", new Object[]{getCommandId()}, sb, "\n}");
            }
            case 2: {
                StringBuilder sb = new StringBuilder();
                return MiscUtils.appendFormatted("GetAptPowerOnDelayTimeReq(0x%04X) {", new Object[]{getCommandId()}, sb, "\n}");
            }
            case 3: {
                StringBuilder sb = new StringBuilder();
                return MiscUtils.appendFormatted("GetGamingModeStatusReq(0x%04X) {", new Object[]{getCommandId()}, sb, "\n}");
            }
            case 4: {
                StringBuilder sb = new StringBuilder();
                return MiscUtils.appendFormatted("GetLlAptBrightnessInfoReq(0x%04X) {", new Object[]{getCommandId()}, sb, "\n}");
            }
            case 5: {
                StringBuilder sb = new StringBuilder();
                return MiscUtils.appendFormatted("GetLlAptBrightnessInfoReq(0x%04X) {", new Object[]{getCommandId()}, sb, "\n}");
            }
            case 6: {
                StringBuilder sb = new StringBuilder();
                return MiscUtils.appendFormatted("GetMultilinkConnNumReq(0x%04X) {", new Object[]{getCommandId()}, sb, "\n}");
            }
            default: {
                StringBuilder sb = new StringBuilder();
                return MiscUtils.appendFormatted("GetVpToneVolumeLevelReq(0x%04X) {", new Object[]{getCommandId()}, sb, "\n}");
            }
        }
    }
}
