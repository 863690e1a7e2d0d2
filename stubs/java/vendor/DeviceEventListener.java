// Stand-in for the maker's SDK vendor-model callback (decompiled under vendor, device and
// app.event; callers point here).
package vendor;

import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.KeyMmiSettings;
import com.realsil.sdk.bbpro.multilink.MultilinkInfo;

import java.util.List;

import app.garbetra.callbacks.ModelEventListener;

public abstract class DeviceEventListener extends ModelEventListener {
    /** indicator: which part of deviceInfo changed. */
    public void onDeviceInfoChanged(int indicator, DeviceInfo deviceInfo) {
    }

    public void onKeyMapSettingsReported(List<KeyMmiSettings> settings) {
    }

    public void onRwsKeyMapSettingsReported(List<KeyMmiSettings> settings) {
    }

    public void onMultilinkInfoChanged(MultilinkInfo multilinkInfo) {
    }
}
