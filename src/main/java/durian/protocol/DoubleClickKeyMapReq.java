/*
 * Builds the request that maps the left and right double-click keys: encode lays out a four-byte
 * parameter holding the command id 0x1103 low byte first (0x03, 0x11), then the left and right
 * bytes, and pairs it with the event id from the base encoder.
 */
package durian.protocol;

import app.event.codec.EventEncoder;
import app.fragment.util.MiscUtils;
import l5.CommandPacket;

public final class DoubleClickKeyMapReq extends EventEncoder {
	public final byte left;
	public final byte right;

	public DoubleClickKeyMapReq(byte left, byte right) {
		this.left = left;
		this.right = right;
	}

	@Override
	public final CommandPacket encode(int timeout) {
		byte[] param = {this.left, this.right};
		byte[] par = new byte[4];
		par[0] = (byte) 0x03;
		par[1] = (byte) 0x11;
		System.arraycopy(param, 0, par, 2, 2);
		short cmdId = (short) 0x1103;
		short eventId = this.getEventId();
		return new CommandPacket(2, cmdId, eventId, par);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("SetDoubleClickKeyMapReq(0x%04X) {", (short) 0x1103));
		return MiscUtils.appendFormatted("\n\tL=0x%02X, R=0x%02X", new Object[]{this.left, this.right}, sb, "\n}");
	}
}
