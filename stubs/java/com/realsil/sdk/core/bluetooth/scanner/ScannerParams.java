// Stand-in for the maker's SDK com.realsil.sdk.core.bluetooth.scanner.ScannerParams: what a
// scanner presenter scans for and how long.
package com.realsil.sdk.core.bluetooth.scanner;

import android.os.Parcel;
import android.os.Parcelable;

import com.realsil.sdk.core.bluetooth.scanner.compat.CompatScanFilter;

import java.util.ArrayList;
import java.util.List;

public final class ScannerParams implements Parcelable {
    private int scanMode;
    private long scanPeriod = 10000;
    private boolean connectable = true;
    private boolean nameNullable;
    private int rssiFilter = -1000;
    private int scanMechanism;
    private String nameFilter;
    private boolean nameFuzzyMatchEnable;
    private String addressFilter;
    private List<CompatScanFilter> scanFilters;

    public ScannerParams() {
    }

    public ScannerParams(int scanMode) {
        this.scanMode = scanMode;
    }

    public long getScanPeriod() { return scanPeriod; }
    public void setScanPeriod(long scanPeriod) { this.scanPeriod = scanPeriod; }
    public void setConnectable(boolean connectable) { this.connectable = connectable; }
    public void setNameNullable(boolean nameNullable) { this.nameNullable = nameNullable; }
    public void setRssiFilter(int rssiFilter) { this.rssiFilter = rssiFilter; }
    public void setScanMechanism(int scanMechanism) { this.scanMechanism = scanMechanism; }
    public String getNameFilter() { return nameFilter; }
    public void setNameFilter(String nameFilter) { this.nameFilter = nameFilter; }
    public void setNameFuzzyMatchEnable(boolean enable) { this.nameFuzzyMatchEnable = enable; }
    public void setAddressFilter(String addressFilter) { this.addressFilter = addressFilter; }
    public void setScanFilters(List<CompatScanFilter> scanFilters) { this.scanFilters = scanFilters; }

    /** True when the scan result passes every filter of these params. */
    public boolean accepts(ExtendedBluetoothDevice result) {
        String name = result.name;
        if ((name == null || name.isEmpty()) && !nameNullable) {
            return false;
        }
        if (nameFilter != null && !nameFilter.isEmpty()) {
            if (name == null || !(nameFuzzyMatchEnable ? name.contains(nameFilter) : name.equals(nameFilter))) {
                return false;
            }
        }
        if (addressFilter != null && !addressFilter.isEmpty()
                && (result.device == null || !addressFilter.equals(result.device.getAddress()))) {
            return false;
        }
        if (result.rssi < rssiFilter) {
            return false;
        }
        if (scanFilters != null && !scanFilters.isEmpty()) {
            for (CompatScanFilter filter : scanFilters) {
                if (filter.matches(result)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scanMode);
        dest.writeLong(scanPeriod);
        dest.writeInt(connectable ? 1 : 0);
        dest.writeInt(nameNullable ? 1 : 0);
        dest.writeInt(rssiFilter);
        dest.writeInt(scanMechanism);
        dest.writeString(nameFilter);
        dest.writeInt(nameFuzzyMatchEnable ? 1 : 0);
        dest.writeString(addressFilter);
        dest.writeTypedList(scanFilters);
    }

    public static final Creator<ScannerParams> CREATOR = new Creator<ScannerParams>() {
        @Override
        public ScannerParams createFromParcel(Parcel in) {
            ScannerParams p = new ScannerParams(in.readInt());
            p.scanPeriod = in.readLong();
            p.connectable = in.readInt() != 0;
            p.nameNullable = in.readInt() != 0;
            p.rssiFilter = in.readInt();
            p.scanMechanism = in.readInt();
            p.nameFilter = in.readString();
            p.nameFuzzyMatchEnable = in.readInt() != 0;
            p.addressFilter = in.readString();
            p.scanFilters = new ArrayList<>();
            in.readTypedList(p.scanFilters, CompatScanFilter.CREATOR);
            return p;
        }

        @Override
        public ScannerParams[] newArray(int size) {
            return new ScannerParams[size];
        }
    };

    @Override
    public String toString() {
        return "ScannerParams{mode=" + scanMode + ", period=" + scanPeriod + ", name=" + nameFilter
                + ", address=" + addressFilter + ", rssi>=" + rssiFilter + "}";
    }
}
