/*
 * Defers one of three HomeFragment UI refreshes for a given device, chosen by the action code
 * fixed at construction.
 */
package app.home.listeners;

import kotlin.jvm.internal.Intrinsics;

import com.realsil.bbpro.ui.fragment.HomeFragment;
import com.realsil.sdk.bbpro.model.DeviceInfo;

public final class HomeDeviceActionRunnable implements Runnable {
    public final int action;
    public final DeviceInfo deviceInfo;
    public final HomeFragment fragment;

    public HomeDeviceActionRunnable(HomeFragment fragment, DeviceInfo info, int action) {
        this.action = action;
        this.fragment = fragment;
        this.deviceInfo = info;
    }

    @Override
    public final void run() {
        int action = this.action;
        HomeFragment homeFragment = this.fragment;
        DeviceInfo deviceInfo = this.deviceInfo;
        // 0 refreshes the battery UI and 1 calls updateJaldeTixUi. Any other code, for example 2
        // or -1, falls to refreshAptStatus.
        switch (action) {
            case 0:
                // Each branch checks both captured references and throws before touching the
                // fragment if either was null at construction.
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(deviceInfo, "$deviceInfo");
                homeFragment.updateBatteryUi(deviceInfo);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(deviceInfo, "$deviceInfo");
                homeFragment.updateJaldeTixUi(deviceInfo);
                return;
            default:
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(deviceInfo, "$deviceInfo");
                homeFragment.refreshAptStatus(deviceInfo);
                return;
        }
    }
}
