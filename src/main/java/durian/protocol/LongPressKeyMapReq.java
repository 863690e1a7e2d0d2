/*
 * Builds the request that sets the long-press mapping for both earbuds. It chooses a payload
 * layout from the device and software versions, matching the one DurianDeviceInfo.parseMmi reads
 * back, and prefixes the command id 0x1102 low byte first.
 */
package durian.protocol;

import app.event.codec.EventEncoder;
import app.fragment.util.MiscUtils;
import l5.CommandPacket;

public final class LongPressKeyMapReq extends EventEncoder {
	public final byte deviceVersion;
	public final int softwareVersion;
	public final byte lchState, rchState;

	public LongPressKeyMapReq(byte deviceVersion, int softwareVersion, byte lchState, byte rchState) {
		this.deviceVersion = deviceVersion;
		this.softwareVersion = softwareVersion;
		this.lchState = lchState;
		this.rchState = rchState;
	}

	@Override
	public final CommandPacket encode(int timeout) {
		byte[] param;
		// Up to version 1 each side keeps one bit: lch 1 and rch 1 give 0x03, and higher bits of
		// each state are dropped.
		if (this.softwareVersion <= 1) {
			byte right = (byte) (rchState & 0x01);
			byte left = (byte) ((lchState << 1) & 0x02);
			param = new byte[]{(byte) (right | left)};
		} else {
			if ((deviceVersion == 3) || (deviceVersion == 7) || (deviceVersion == 8)) {
				// Device versions 3, 7 and 8 pack a nibble per side: lch 2 and rch 3 give 0x23.
				byte right = (byte) (rchState & 0x0F);
				byte left = (byte) ((lchState << 4) & 0xF0);
				param = new byte[]{(byte) (right | left)};
			} else {
				// Other devices send lch then rch as two raw bytes.
				param = new byte[]{this.lchState, this.rchState};
			}
		}
		byte[] par = new byte[(param.length + 2)];
		par[0] = (byte) 0x02;
		par[1] = (byte) 0x11;
		if (param.length > 0) {
			System.arraycopy(param, 0, par, 2, param.length);
		}
		short cmdId = (short) 0x1102;
		short eventId = this.getEventId();
		return new CommandPacket(2, cmdId, eventId, par);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("SetLongPressKeyMapReq(0x%04X) {", (short) 0x1102));
		sb.append(String.format("\n\tDV%02XSV%02X", this.deviceVersion, this.softwareVersion));
		return MiscUtils.appendFormatted("\n\tlchState=0x%02X, rchState=0x%02X", new Object[]{this.lchState, this.rchState}, sb, "\n}");
	}
}
