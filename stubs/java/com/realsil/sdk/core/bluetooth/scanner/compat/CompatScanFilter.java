// Stand-in for the maker's SDK com.realsil.sdk.core.bluetooth.scanner.compat.CompatScanFilter:
// a scan filter by name, address and/or service UUID.
package com.realsil.sdk.core.bluetooth.scanner.compat;

import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;

public final class CompatScanFilter implements Parcelable {
    private final String deviceName;
    private final String deviceAddress;
    private final ParcelUuid serviceUuid;

    CompatScanFilter(String deviceName, String deviceAddress, ParcelUuid serviceUuid) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.serviceUuid = serviceUuid;
    }

    /** True when every criterion set matches the result. */
    public boolean matches(ExtendedBluetoothDevice result) {
        if (deviceName != null && !deviceName.equals(result.name)) {
            return false;
        }
        if (deviceAddress != null && (result.device == null || !deviceAddress.equals(result.device.getAddress()))) {
            return false;
        }
        if (serviceUuid != null) {
            SpecScanRecord record = SpecScanRecord.parseFromBytes(result.scanRecord);
            return record != null && record.getServiceUuids() != null && record.getServiceUuids().contains(serviceUuid);
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(deviceAddress);
        dest.writeParcelable(serviceUuid, flags);
    }

    public static final Creator<CompatScanFilter> CREATOR = new Creator<CompatScanFilter>() {
        @Override
        public CompatScanFilter createFromParcel(Parcel in) {
            return new CompatScanFilter(in.readString(), in.readString(),
                    in.readParcelable(ParcelUuid.class.getClassLoader()));
        }

        @Override
        public CompatScanFilter[] newArray(int size) {
            return new CompatScanFilter[size];
        }
    };

    public static final class Builder {
        private String deviceName;
        private String deviceAddress;
        private ParcelUuid serviceUuid;

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setDeviceAddress(String deviceAddress) {
            this.deviceAddress = deviceAddress;
            return this;
        }

        public Builder setServiceUuid(ParcelUuid serviceUuid) {
            this.serviceUuid = serviceUuid;
            return this;
        }

        public CompatScanFilter build() {
            return new CompatScanFilter(deviceName, deviceAddress, serviceUuid);
        }
    }
}
