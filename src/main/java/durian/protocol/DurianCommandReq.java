/*
 * Builds five kinds of one-byte requests from a single class, with commandType choosing the
 * command id, event id, payload layout and log label. Callers pick the type through the
 * constructor overloads. encode(int) routes to encode(), which reads getCommandId and getEventId,
 * so all three stay consistent for a given type. Any type outside 0 to 4 falls to a default with
 * its own id, a wider payload and the base event id.
 */
package durian.protocol;

import java.util.Locale;

import app.event.codec.EventEncoder;
import app.fragment.util.MiscUtils;
import l5.CommandPacket;

public final class DurianCommandReq extends EventEncoder {
	/**
	 * Not final, so changing it after construction changes the id, event id, payload and label
	 * that every later call produces.
	 */
	public int commandType;
	public final byte value;

	public DurianCommandReq(byte value, int commandType) {
		super();
		this.commandType = commandType;
		this.value = value;
	}

	@Override
	public final CommandPacket encode(int timeout) {
		// Every branch calls the same no-argument encode, which does its own switch on
		// commandType; the timeout plays no part in the packet.
		switch (this.commandType) {
			case 0: {
				return encode();
			}
			case 1: {
				return encode();
			}
			case 2: {
				return encode();
			}
			case 3: {
				return encode();
			}
			case 4: {
				return encode();
			}
			default: {
				return encode();
			}
		}
	}

	/**
	 * Types 0 to 4 map to fixed ids; any other value, negative values included, yields 0x0004.
	 */
	public final short getCommandId() {
		switch (this.commandType) {
			case 0: {
				return 0x1104;
			}
			case 1: {
				return 0x1100;
			}
			case 2: {
				return 0x0C22;
			}
			case 3: {
				return 0x0017;
			}
			case 4: {
				return 0x0018;
			}
			default: {
				return 0x0004;
			}
		}
	}

	@Override
	public final short getEventId() {
		// Each fixed type pairs its command with the event id the device answers with, e.g. type 0
		// sends 0x1104 and expects 0x2101; the default keeps the base encoder's event id.
		switch (this.commandType) {
			case 0: {
				return 0x2101;
			}
			case 1: {
				return 0x2100;
			}
			case 2: {
				return 0x0C22;
			}
			case 3: {
				return 0x0018;
			}
			case 4: {
				return 0x0019;
			}
			default: {
				return super.getEventId();
			}
		}
	}

	@Override
	public final String toString() {
		int type = this.commandType;
		byte value = this.value;
		switch (type) {
			case 0: {
				StringBuilder sb = new StringBuilder();
				sb.append(String.format("SetAncModeReq(0x%04X) {", getCommandId()));
				return MiscUtils.appendFormatted("\n\tmode=0x%02X", new Object[]{value}, sb, "\n}");
			}
			case 1: {
				StringBuilder sb = new StringBuilder();
				sb.append(String.format("SetEarDetectionReq(0x%04X) {", getCommandId()));
				return MiscUtils.appendFormatted("\n\tstate=0x%02X", new Object[]{value}, sb, "\n}");
			}
			case 2: {
				StringBuilder sb = new StringBuilder();
				sb.append(String.format("GetLlAptInfoReq(0x%04X) {", getCommandId()));
				return MiscUtils.appendFormattedLocale(Locale.US, "\n\tType=0x%02x", new Object[]{value}, sb, "\n}");
			}
			case 3: {
				StringBuilder sb = new StringBuilder();
				sb.append(String.format("GetCfgSettingsReq(0x%04X) {", getCommandId()));
				return MiscUtils.appendFormatted("\n\ttype=0x%02X", new Object[]{value}, sb, "\n}");
			}
			case 4: {
				StringBuilder sb = new StringBuilder();
				sb.append(String.format("GetStatusReq(0x%04X) {", getCommandId()));
				return MiscUtils.appendFormatted("\n\tindex=0x%02X", new Object[]{value}, sb, "\n}");
			}
			default: {
				StringBuilder sb = new StringBuilder();
				sb.append(String.format("MmiReq(0x%04X) {", getCommandId()));
				return MiscUtils.appendFormatted("\n\taction=0x%02X", new Object[]{value}, sb, "\n}");
			}
		}
	}

	/**
	 * Types 0 to 4 share one layout: command id low byte, then high byte, then the value, so type
	 * 0 with value 0x02 gives [0x04, 0x11, 0x02].
	 */
	public final CommandPacket encode() {
		switch (this.commandType) {
			case 0: {
				short commandId = getCommandId();
				byte[] buffer1 = new byte[]{value};
				byte[] buffer2 = new byte[3];
				buffer2[0] = (byte) (commandId & 0xff);
				buffer2[1] = (byte) ((commandId >> 8) & 0xff);
				System.arraycopy(buffer1, 0, buffer2, 2, 1);
				short eventId = getEventId();
				return new CommandPacket(2, commandId, eventId, buffer2);
			}
			case 1: {
				short commandId = getCommandId();
				byte[] buffer1 = new byte[]{value};
				byte[] buffer2 = new byte[3];
				buffer2[0] = (byte) (commandId & 0xff);
				buffer2[1] = (byte) ((commandId >> 8) & 0xff);
				System.arraycopy(buffer1, 0, buffer2, 2, 1);
				short eventId = getEventId();
				return new CommandPacket(2, commandId, eventId, buffer2);
			}
			case 2: {
				short commandId = getCommandId();
				byte[] buffer1 = new byte[]{value};
				byte[] buffer2 = new byte[3];
				buffer2[0] = (byte) (commandId & 0xff);
				buffer2[1] = (byte) ((commandId >> 8) & 0xff);
				System.arraycopy(buffer1, 0, buffer2, 2, 1);
				short eventId = getEventId();
				return new CommandPacket(2, commandId, eventId, buffer2);
			}
			case 3: {
				short commandId = getCommandId();
				byte[] buffer1 = new byte[]{value};
				byte[] buffer2 = new byte[3];
				buffer2[0] = (byte) (commandId & 0xff);
				buffer2[1] = (byte) ((commandId >> 8) & 0xff);
				System.arraycopy(buffer1, 0, buffer2, 2, 1);
				short eventId = getEventId();
				return new CommandPacket(2, commandId, eventId, buffer2);
			}
			case 4: {
				short commandId = getCommandId();
				byte[] buffer1 = new byte[]{value};
				byte[] buffer2 = new byte[3];
				buffer2[0] = (byte) (commandId & 0xff);
				buffer2[1] = (byte) ((commandId >> 8) & 0xff);
				System.arraycopy(buffer1, 0, buffer2, 2, 1);
				short eventId = getEventId();
				return new CommandPacket(2, commandId, eventId, buffer2);
			}
			default: {
				// The default payload is four bytes with a zero byte before the value: for 0x0004
				// and value 0x05 it is [0x04, 0x00, 0x00, 0x05].
				byte[] buffer1 = new byte[2];
				buffer1[1] = value;
				short commandId = getCommandId();
				byte[] buffer2 = new byte[4];
				buffer2[0] = (byte) (commandId & 0xff);
				buffer2[1] = (byte) ((commandId >> 8) & 0xff);
				System.arraycopy(buffer1, 0, buffer2, 2, 2);
				short eventId = getEventId();
				return new CommandPacket(2, commandId, eventId, buffer2);
			}
		}
	}

	/**
	 * The one-argument form selects type 2.
	 */
	public DurianCommandReq(byte value) {
		this(value, 2);
	}

	/**
	 * The second argument is not kept; it only steers overload resolution to type 3. A MiscUtils
	 * argument, or a literal null, binds to the more specific overload below instead.
	 */
	public DurianCommandReq(byte value, Object result) {
		this(value, 3);
	}

	/**
	 * Likewise selects type 4 without storing its argument.
	 */
	public DurianCommandReq(byte value, MiscUtils result) {
		this(value, 4);
	}
}
