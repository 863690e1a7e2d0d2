/*
 * Routes clicks on the home screen to a device command or a new screen, chosen by the action code
 * fixed at construction. Most codes need the fragment to report a connected device. Without one, a
 * disconnect warning toast is shown; with one, a fast repeated click is ignored. Before some
 * screens open, the listening mode is changed through the vendor client, and several codes pick
 * between the plain and the Single activity by the device info's isRws flag.
 */
package app.home.listeners

import android.content.Intent
import android.view.View
import com.realsil.bbpro.R
import com.realsil.bbpro.ui.fragment.HomeFragment
import com.realsil.bbpro.ui.main.HearingAidFineTuningActivity
import com.realsil.bbpro.ui.main.HearingAidFineTuningSingleActivity
import com.realsil.bbpro.ui.main.HearingCompensationActivity
import com.realsil.bbpro.ui.main.HearingCompensationSingleActivity
import com.realsil.bbpro.ui.main.HearingEnhanceActivity
import com.realsil.bbpro.ui.main.HearingReportActivity
import com.realsil.bbpro.ui.main.HearingReportSingleActivity
import com.realsil.bbpro.ui.main.ListeningFittingActivity
import com.realsil.bbpro.ui.main.OperationGuideActivity
import com.realsil.bbpro.ui.main.ScanActivity
import com.realsil.bbpro.utils.CommonUtils
import com.realsil.bbpro.utils.SharedPreferencesSet
import com.realsil.bbpro.utils.SharedPreferencesUtils
import com.realsil.bbpro.utils.ToastCustomUtils
import connection.BleConnectParams
import ble.BleUuids
import permission.ArrayUtils
import permission.PermissionHelper
import java.util.UUID

class HomeClickListener(val fragment: HomeFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                if (CommonUtils.INSTANCE.isFastDoubleClick()) {
                    return
                }
                // The scan screen opens only once every permission in the fragment's list is
                // granted. Otherwise permissions are requested, preceded by the explanatory dialog
                // only while the stored first-request flag is true, and the flag reads as true
                // when it has never been saved.
                if (!PermissionHelper.isGranted(fragment.getActivity(), ArrayUtils.asArrayList(fragment.permissions!!))) {
                    val isFirstRequest = SharedPreferencesUtils.getSharedBooleanData(fragment.getActivity(), SharedPreferencesSet.IS_FIRST_REQUEST_PERMISSIONS, true)
                    if (isFirstRequest) {
                        fragment.showPermissionsNoteDialog()
                    }
                    // The request runs whether or not the dialog was shown, and this listener
                    // never writes the first-request flag itself.
                    fragment.requestPermissionGroup()
                } else {
                    val intent = Intent(fragment.getActivity(), ScanActivity::class.java)
                    fragment.startActivity(intent)
                }
            }

            // Because && short-circuits, the fast-click check runs only when connected. A fast
            // click while connected matches neither branch and does nothing.
            1 -> if (fragment.deviceConnected && !CommonUtils.INSTANCE.isFastDoubleClick()) {
                // Mode 0 is sent every time before the listening fitting screen opens. Codes 2, 3
                // and 5 instead change the mode only from 0 to 1.
                fragment.getGarbeTraManager().getVendorClient().setListeningMode(0)
                val intent = Intent(fragment.getActivity(), ListeningFittingActivity::class.java)
                fragment.startActivity(intent)
            } else if (!fragment.deviceConnected) {
                ToastCustomUtils.showWarning(fragment.getActivity(), fragment.getString(R.string.device_disconnect))
            }

            2 -> if (fragment.deviceConnected && !CommonUtils.INSTANCE.isFastDoubleClick()) {
                // Only a reported state of 0 is switched to 1. Any other state is left as it is,
                // so a device already in 1 gets no command.
                if (fragment.getLaunchSyncManager().getDeviceInfo().getListeningModeState().toInt() == 0) {
                    fragment.getGarbeTraManager().getVendorClient().setListeningMode(1)
                }
                // The mode command above is sent before either activity starts, whichever one
                // isRws selects.
                if (fragment.getLaunchSyncManager().getDeviceInfo().isRws) {
                    val intent = Intent(fragment.getActivity(), HearingAidFineTuningActivity::class.java)
                    fragment.startActivity(intent)
                } else {
                    val intent = Intent(fragment.getActivity(), HearingAidFineTuningSingleActivity::class.java)
                    fragment.startActivity(intent)
                }
            } else if (!fragment.deviceConnected) {
                ToastCustomUtils.showWarning(fragment.getActivity(), fragment.getString(R.string.device_disconnect))
            }

            // This code uses the same guard, mode rule and isRws choice as code 2, but opens the
            // compensation screens.
            3 -> if (fragment.deviceConnected && !CommonUtils.INSTANCE.isFastDoubleClick()) {
                if (fragment.getLaunchSyncManager().getDeviceInfo().getListeningModeState().toInt() == 0) {
                    fragment.getGarbeTraManager().getVendorClient().setListeningMode(1)
                }
                if (fragment.getLaunchSyncManager().getDeviceInfo().isRws) {
                    val intent = Intent(fragment.getActivity(), HearingCompensationActivity::class.java)
                    fragment.startActivity(intent)
                } else {
                    val intent = Intent(fragment.getActivity(), HearingCompensationSingleActivity::class.java)
                    fragment.startActivity(intent)
                }
            } else if (!fragment.deviceConnected) {
                ToastCustomUtils.showWarning(fragment.getActivity(), fragment.getString(R.string.device_disconnect))
            }

            // Unlike codes 2, 3 and 5, this code sends mode 1 regardless of the current state.
            4 -> if (fragment.deviceConnected && !CommonUtils.INSTANCE.isFastDoubleClick()) {
                fragment.getGarbeTraManager().getVendorClient().setListeningMode(1)
                val intent = Intent(fragment.getActivity(), HearingEnhanceActivity::class.java)
                fragment.startActivity(intent)
            } else if (!fragment.deviceConnected) {
                ToastCustomUtils.showWarning(fragment.getActivity(), fragment.getString(R.string.device_disconnect))
            }

            // This code uses the same guard, mode rule and isRws choice as codes 2 and 3, but
            // opens the report screens.
            5 -> if (fragment.deviceConnected && !CommonUtils.INSTANCE.isFastDoubleClick()) {
                if (fragment.getLaunchSyncManager().getDeviceInfo().getListeningModeState().toInt() == 0) {
                    fragment.getGarbeTraManager().getVendorClient().setListeningMode(1)
                }
                if (fragment.getLaunchSyncManager().getDeviceInfo().isRws) {
                    val intent = Intent(fragment.getActivity(), HearingReportActivity::class.java)
                    fragment.startActivity(intent)
                } else {
                    val intent = Intent(fragment.getActivity(), HearingReportSingleActivity::class.java)
                    fragment.startActivity(intent)
                }
            } else if (!fragment.deviceConnected) {
                ToastCustomUtils.showWarning(fragment.getActivity(), fragment.getString(R.string.device_disconnect))
            }

            6 -> {
                // 设置监听模式
                val listeningModeState = fragment.getLaunchSyncManager().getDeviceInfo().getListeningModeState().toInt()
                // Toggles between the two known modes with no connection check and no fast-click
                // guard. State 0 sends 1, state 1 sends 0, and any other value sends nothing.
                if (listeningModeState == 0) {
                    fragment.getGarbeTraManager().getVendorClient().setListeningMode(1)
                } else if (listeningModeState == 1) {
                    fragment.getGarbeTraManager().getVendorClient().setListeningMode(0)
                }
            }

            7 -> {
                // Connects again to the device the manager reports. When it reports none, only a
                // no-device warning is shown and nothing is saved.
                val device = fragment.getGarbeTraManager().getConnectedDevice()
                if (device != null) {
                    // The progress bar is shown before the connect call. Only a nonzero result
                    // from startConnect takes it down in this method.
                    fragment.showProgressBar(fragment.getString(R.string.connect_device, device.getAddress()))
                    val INTERVAL_MAX       = UUID.fromString("6A24EEAB-4B65-4693-986B-3C26C352264F")
                    val defaultUuid = BleUuids.DEFAULT_UUID
                    val mBleConnectParams: BleConnectParams =
                        BleConnectParams(device, null, INTERVAL_MAX ?: defaultUuid, false, 1)
                    // The address is stored before the attempt, so it stays saved even when
                    // startConnect reports failure.
                    SharedPreferencesUtils.setSharedStringData(
                        fragment.getActivity(),
                        SharedPreferencesSet.BLE_MAC, device.getAddress()
                    )
                    val isSuccess: Int = fragment.getGarbeTraManager().startConnect(mBleConnectParams)
                    // Any nonzero result counts as failure. A zero result leaves the progress bar
                    // showing.
                    if (isSuccess != 0) {
                        fragment.cancelProgressBar()
                        ToastCustomUtils.showWarning(fragment.getActivity(), fragment.getString(R.string.connect_failed))
                    }
                } else {
                    ToastCustomUtils.showWarning(fragment.getActivity(), fragment.getString(R.string.no_device))
                }
            }

            else -> {
                // Any code not listed above, negative values included, opens the operation guide
                // after the fast-click guard.
                if (CommonUtils.INSTANCE.isFastDoubleClick()) {
                    return
                }
                val intent = Intent(fragment.getActivity(), OperationGuideActivity::class.java)
                fragment.startActivity(intent)
            }
        }
    }
}
