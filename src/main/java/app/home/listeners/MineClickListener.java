/*
 * Handles clicks on MineFragment's entries and picks its behaviour from an action code fixed at
 * construction. Every branch first ignores a click that CommonUtils reports as a fast double
 * click. Code 0 opens the unbind screen only when a saved BLE MAC and device name both exist.
 * Codes 1 and 2 open the privacy policy and the user agreement. Code 3 opens the OTA screen after
 * checking the connection, the device name and, for a paired set, both sides. Any other code opens
 * a contact web page.
 */
package app.home.listeners;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.realsil.bbpro.R;
import com.realsil.bbpro.ui.fragment.MineFragment;
import com.realsil.bbpro.ui.mine.OtaActivity;
import com.realsil.sdk.support.privacy.PrivacyPolicyActivity;
import com.realsil.bbpro.ui.mine.UnbindDeviceActivity;
import com.realsil.sdk.support.privacy.UserAgreementActivity;
import com.realsil.bbpro.utils.CommonUtils;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;
import com.realsil.bbpro.utils.ToastCustomUtils;
import com.realsil.bbpro.utils.YootinAppUtils;
import com.realsil.sdk.bbpro.internal.BaseGarbeTraManager;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.RwsInfo;

public final class MineClickListener implements View.OnClickListener {
    public final int action;
    public final MineFragment fragment;

    public MineClickListener(MineFragment mineFragment, int action) {
        this.action = action;
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MineFragment mineFragment = this.fragment;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                CommonUtils commonUtils = CommonUtils.INSTANCE;
                // A click that isFastDoubleClick reports as a rapid repeat falls through to the
                // return with no effect.
                if (!commonUtils.isFastDoubleClick()) {
                    String bleMac = SharedPreferencesUtils.getSharedStringData(mineFragment.getActivity(), SharedPreferencesSet.BLE_MAC);
                    String deviceName = SharedPreferencesUtils.getSharedStringData(mineFragment.getActivity(), SharedPreferencesSet.DEVICE_NAME);
                    // Both stored values must be non-empty. If either is missing, the disconnect
                    // warning is shown instead of opening the unbind screen.
                    if (commonUtils.isEmpty(bleMac) || commonUtils.isEmpty(deviceName)) {
                        ToastCustomUtils.showWarning(mineFragment.getActivity(), mineFragment.getString(R.string.device_disconnect));
                        return;
                    } else {
                        mineFragment.startActivity(new Intent(mineFragment.getActivity(), UnbindDeviceActivity.class));
                        return;
                    }
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                    mineFragment.startActivity(new Intent(mineFragment.getActivity(), PrivacyPolicyActivity.class));
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                    mineFragment.startActivity(new Intent(mineFragment.getActivity(), UserAgreementActivity.class));
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                    BaseGarbeTraManager baseGarbeTraManager = mineFragment.garbeTraManager;
                    // A null manager is treated the same as having no current device.
                    BluetoothDevice curDevice = baseGarbeTraManager != null ? baseGarbeTraManager.getCurDevice() : null;
                    if (curDevice == null) {
                        ToastCustomUtils.showWarning(mineFragment.getActivity(), mineFragment.getString(R.string.device_disconnect));
                        return;
                    }
                    BaseGarbeTraManager baseGarbeTraManager2 = mineFragment.garbeTraManager;
                    Intrinsics.checkNotNull(baseGarbeTraManager2);
                    DeviceInfo deviceInfo = baseGarbeTraManager2.getDeviceInfo();
                    String brEdrName = deviceInfo.getBrEdrName();
                    // The intent is prepared before the checks but is started only if every check
                    // below passes.
                    Intent intent = new Intent(mineFragment.getActivity(), OtaActivity.class);
                    // An empty classic Bluetooth name and a name rejected by isYootinOtaDevice
                    // both show the same disconnect warning as a missing device.
                    if (CommonUtils.INSTANCE.isEmpty(brEdrName)) {
                        ToastCustomUtils.showWarning(mineFragment.getActivity(), mineFragment.getString(R.string.device_disconnect));
                        return;
                    }
                    if (!YootinAppUtils.isYootinOtaDevice(brEdrName)) {
                        ToastCustomUtils.showWarning(mineFragment.getActivity(), mineFragment.getString(R.string.device_disconnect));
                        return;
                    }
                    // A single device goes straight to OTA. A paired set needs both sides
                    // connected. For example, isRws true with leftConnected true and
                    // rightConnected false shows device_rws_disconnect instead.
                    RwsInfo rwsInfo = deviceInfo.wrapperRwsInfo();
                    boolean isRws = rwsInfo.isRws;
                    if (!isRws) {
                        // The current device address and its classic Bluetooth name travel to
                        // OtaActivity as extras under these two keys.
                        intent.putExtra("bt_addr", curDevice.getAddress());
                        intent.putExtra("bluetoothDeviceName", brEdrName);
                        mineFragment.startActivity(intent);
                        return;
                    } else if (rwsInfo.leftConnected && rwsInfo.rightConnected) {
                        intent.putExtra("bt_addr", curDevice.getAddress());
                        intent.putExtra("bluetoothDeviceName", brEdrName);
                        mineFragment.startActivity(intent);
                        return;
                    } else {
                        ToastCustomUtils.showWarning(mineFragment.getActivity(), mineFragment.getString(R.string.device_rws_disconnect));
                        return;
                    }
                }
                return;
            // Reached by any code other than 0 to 3, for example 4.
            default:
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                    // An ACTION_VIEW intent with an https URI lets the system pick an app, such as
                    // a browser, to show the fixed contact page.
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("https://www.vendor.example/contact/"));
                    mineFragment.startActivity(intent2);
                    return;
                }
                return;
        }
    }
}
