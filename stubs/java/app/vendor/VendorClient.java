// Stand-in for the maker's SDK vendor client (decompiled under app.vendor,
// app.garbetra.callbacks and vendor; callers point here): the vendor model of the manager.
package app.vendor;

import android.content.Context;

import com.realsil.sdk.bbpro.model.DeviceInfo;

import app.event.codec.EventEncoder;
import app.garbetra.callbacks.DravoRiaProfile;
import l5.CommandPacket;

public final class VendorClient extends DravoRiaProfile {
    public VendorClient(Context context) {
        super(context);
    }

    public DeviceInfo getDeviceInfo() {
        return getVendorDeviceInfo();
    }

    /** Sends one app-level request (its packet as the request encodes it). */
    public VendorResponse sendAppReq(EventEncoder request) {
        return sendVendorData(request.encode(0));
    }

    /** Listening mode of the buds: 0 off, 1 ANC, 2 APT. */
    @Override
    public VendorResponse setListeningMode(byte mode) {
        return sendVendorData(new CommandPacket(2, (short) 0x0206, (short) 0x0206, new byte[]{0x06, 0x02, mode}));
    }
}
