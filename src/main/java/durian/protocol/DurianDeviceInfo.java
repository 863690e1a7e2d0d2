/*
 * Holds the device state reported by earbud events; the state manager fills it in and reads it
 * back when it notifies callbacks. The long-press mapping is decoded by parseMmi, whose byte
 * layout depends on softwareVersion and, for version 2, on deviceVersion. The version fields
 * therefore need to be set before it runs.
 */
package durian.protocol;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;

import java.util.Locale;

import app.fragment.util.MiscUtils;

public final class DurianDeviceInfo {
    public boolean iosConnected;
    public byte lchDoubleClickMmi, rchDoubleClickMmi;
    public byte lchEarStatus, rchEarStatus;
    public byte lchLongPressMmi, rchLongPressMmi;
    public byte listeningMode;
    public boolean multiLinkEnabled;
    public byte noiseCycleMode;
    public int softwareVersion = 0x00;
    public byte deviceVersion;
	/**
	 * True only for device versions 3, 6, 7 and 8.
	 */
	public boolean isNoiseControlSupported() {
		return (this.deviceVersion == 3) || (this.deviceVersion == 6) || (this.deviceVersion == 7) || (this.deviceVersion == 8);
	}

    /**
     * Reads from data at offset; any softwareVersion other than 0, 1 or 2 leaves both fields
     * untouched. For example, version 1 with byte 0x21 gives rch 1 and lch 2, while version 0 with
     * 0x02 gives rch 0 and lch 1.
     */
    public void parseMmi(int offset, byte[] data) {
        if (data.length <= offset) return;

        if (softwareVersion == 0x00) {
            byte mmi = data[offset];
            rchLongPressMmi = (byte) (mmi & 0x01);
            lchLongPressMmi = (byte) ((mmi & 0x02) >> 1);
        } else if (softwareVersion == 0x01) {
            byte mmi = data[offset];
            rchLongPressMmi = (byte) (mmi & 0x0F);
            lchLongPressMmi = (byte) ((mmi & 0xF0) >> 4);
        } else if (softwareVersion == 0x02) {
            if (deviceVersion == 2) {
                // The two-byte form needs offset+1 in range; otherwise the old values stay and
                // only a warning is logged.
                if (data.length >= (offset + 2)) {
                    lchLongPressMmi = data[offset];
                    rchLongPressMmi = data[offset + 1];
                } else {
                    ZLogger.w("invalid data:" + DataConverter.bytes2Hex(data));
                }
            } else if (deviceVersion == 3 || deviceVersion == 0x07 || deviceVersion == 0x08) {
                byte mmi = data[offset];
                rchLongPressMmi = (byte) (mmi & 0x0F);
                lchLongPressMmi = (byte) ((mmi & 0xF0) >> 4);
            } else {
                byte mmi = data[offset];
                rchLongPressMmi = (byte) (mmi & 0x01);
                lchLongPressMmi = (byte) ((mmi & 0x02) >> 1);
            }
        }
    }

	@Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DurianDeviceInfo{");
		sb.append(String.format(Locale.US, "\n\tDV%02XSV%04X, listeningMode=0x%02X, multiLindEnabled=%b, iosConnected=%b, rchEarStatus=%02X, lchEarStatus=%02X", deviceVersion, softwareVersion, listeningMode, multiLinkEnabled, iosConnected, rchEarStatus, lchEarStatus));
		sb.append(String.format(Locale.US, "\n\tlchDoubleClickMmi=%02X, rchDoubleClickMmi=%02X, lchLongPressMmi=%02X, rchLongPressMmi=%02X", lchDoubleClickMmi, rchDoubleClickMmi, lchLongPressMmi, rchLongPressMmi));
		// isListeningModeReqSupported shows as true only when softwareVersion is above 0 and noise
		// control is supported.
		return MiscUtils.appendFormattedLocale(Locale.US, "\n\tisNoiseControlSupported=%b, isListeningModeReqSupported=%b", new Object[]{isNoiseControlSupported(), softwareVersion > 0 ? isNoiseControlSupported() : false}, sb, "\n}");
    }
}
