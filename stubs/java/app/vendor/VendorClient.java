// Stand-in for the maker's SDK vendor client (decompiled under app.vendor,
// app.garbetra.callbacks and vendor; callers point here): the vendor model of the manager.
package app.vendor;

import android.content.Context;

import com.realsil.sdk.bbpro.model.DeviceInfo;

import app.garbetra.callbacks.DravoRiaProfile;

public final class VendorClient extends DravoRiaProfile {
    public VendorClient(Context context) {
        super(context);
    }

    public DeviceInfo getDeviceInfo() {
        return getVendorDeviceInfo();
    }
}
