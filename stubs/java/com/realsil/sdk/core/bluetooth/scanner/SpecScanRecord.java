// Stand-in for the maker's SDK com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord: the parsed
// advertising data (local name, service UUIDs, manufacturer data).
package com.realsil.sdk.core.bluetooth.scanner;

import android.os.ParcelUuid;

import com.realsil.sdk.core.bluetooth.compat.BluetoothUuidCompat;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class SpecScanRecord {
    private final List<ParcelUuid> serviceUuids;
    private final String deviceName;

    private SpecScanRecord(List<ParcelUuid> serviceUuids, String deviceName) {
        this.serviceUuids = serviceUuids;
        this.deviceName = deviceName;
    }

    /** Service UUIDs listed in the record, or null when it lists none. */
    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /** Parses AD structures; null for null input or a malformed record. */
    public static SpecScanRecord parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        List<ParcelUuid> uuids = new ArrayList<>();
        String name = null;
        int index = 0;
        try {
            while (index < scanRecord.length) {
                int length = scanRecord[index++] & 0xFF;
                if (length == 0) {
                    break;
                }
                int type = scanRecord[index] & 0xFF;
                int start = index + 1;
                int dataLength = length - 1;
                switch (type) {
                    case 0x02:
                    case 0x03:
                        for (int i = 0; i + 1 < dataLength; i += 2) {
                            int value = (scanRecord[start + i] & 0xFF) | ((scanRecord[start + i + 1] & 0xFF) << 8);
                            uuids.add(new ParcelUuid(BluetoothUuidCompat.fromShortValue(value)));
                        }
                        break;
                    case 0x06:
                    case 0x07:
                        for (int i = 0; i + 15 < dataLength; i += 16) {
                            long lsb = 0;
                            long msb = 0;
                            for (int k = 7; k >= 0; k--) {
                                lsb = (lsb << 8) | (scanRecord[start + i + k] & 0xFF);
                                msb = (msb << 8) | (scanRecord[start + i + 8 + k] & 0xFF);
                            }
                            uuids.add(new ParcelUuid(new UUID(msb, lsb)));
                        }
                        break;
                    case 0x08:
                    case 0x09:
                        name = new String(scanRecord, start, dataLength, StandardCharsets.UTF_8);
                        break;
                    default:
                        break;
                }
                index += length;
            }
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
        return new SpecScanRecord(uuids.isEmpty() ? null : uuids, name);
    }
}
