/*
 * Drives the home screen for a paired hearing device: it shows whether a device is connected, its
 * battery levels and per-ear volume sliders, sends slider values back as JaldeTixCommand requests,
 * and asks for runtime permissions before opening ScanActivity. Callbacks from the device manager
 * and from the launch sync manager rarely touch views themselves; most post MSG_REFRESH_UI to
 * mHandler or hand a runnable to runOnUiThread. A refresh picks a layout from the saved MAC and
 * name plus the manager's connection state, then calls updateBatteryUi, which in turn calls
 * updateJaldeTixUi. Both managers are fetched lazily by their getters and released in
 * onDestroyView, and deviceConnected carries the outcome of the last refresh into onResume.
 * requestPermissionGroup checks the permission list against manifest and SDK rules, adds older
 * counterparts, and then either requests the list or reports it as granted.
 */
package com.realsil.bbpro.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.anc.database.AncInfoDao
import app.home.listeners.HomeClickListener
import app.home.listeners.HomeDeviceActionRunnable
import app.home.listeners.HomeDelayedTask
import app.home.listeners.HomePermissionCallback
import app.home.listeners.NoOpRunnable
import app.sync.SyncCallback
import jaldetix.JaldeTixCommand
import app.log.LogUtil
import apteq.AptEqSyncManagerFactory
import manifestcheck.CoroutineLauncher
import durian.protocol.DurianCommandReq
import com.realsil.bbpro.R
import com.realsil.bbpro.databinding.FragmentHomeBinding
import com.realsil.bbpro.dialog.PermissionsNotePop
import com.realsil.bbpro.dialog.PermissionsPop
import com.realsil.bbpro.sync.LaunchSyncManager
import com.realsil.bbpro.ui.main.ScanActivity
import com.realsil.bbpro.utils.AppConfig
import com.realsil.bbpro.utils.CommonUtils
import com.realsil.bbpro.utils.SharedPreferencesSet
import com.realsil.bbpro.utils.SharedPreferencesUtils
import com.realsil.bbpro.utils.YootinAppUtils
import com.realsil.sdk.bbpro.BeeProManager
import com.realsil.sdk.bbpro.BumblebeeCallback
import com.realsil.sdk.bbpro.model.DeviceInfo
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.support.base.BaseViewBindingFragment
import java.io.IOException
import java.lang.reflect.Field
import java.util.Locale
import kotlin.math.min
import vendor.DeviceEventListener
import permission.ArrayUtils
import permissions.CoroutineScopeFactory
import app.permission.PermissionCallback
import permission.PermissionHelper
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Views come from FragmentHomeBinding, which the base class supplies. Most view updates reach
 * binding on the main thread through mHandler or runOnUiThread. The flag 59 branch of
 * vendorModelCallback is an exception: it sets the device image directly from inside the callback.
 */
class HomeFragment :
    BaseViewBindingFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {
    @JvmField
    var permissions: Array<String>? = null
    /**
     * Each showPermissionsDialog call builds a new PermissionsPop and stores it here.
     */
    @JvmField
    var permissionsPop: PermissionsPop? = null
    /**
     * Built by showPermissionsNoteDialog. Both permission callbacks dismiss it through a safe
     * call, so they still work if the note was never shown.
     */
    var permissionsNotePop: PermissionsNotePop? = null
    /**
     * Created on first use by getLaunchSyncManager, then destroyed and cleared in onDestroyView.
     * After that, the next getter call fetches an instance again through getInstance.
     */
    private var launchSyncManager: LaunchSyncManager? = null
    /**
     * Some paths read this field directly instead of through the getter: onResume, MSG_OPEN_APT
     * and the three slider listeners. Those paths rely on onViewCreated having already run
     * getGarbeTraManager.
     */
    private var garbeTraManager: BeeProManager? = null
    /**
     * The MSG_REFRESH_UI branch sets this. It becomes true only when a MAC and a name are saved
     * and the manager reports a connection; every other case sets it to false. onResume reads it
     * right after queueing a new refresh, so what it sees is the result of the previous refresh.
     */
    var deviceConnected = false

    /**
     * onViewCreated registers this listener. Raw states 258 to 261 lead to a delayed refresh. Any
     * other state hands a HomeDelayedTask to the UI thread: with argument 0 if the sync manager
     * reports busy at that moment, and with 1 if it does not.
     */
    private val launchSyncCallback: SyncCallback = object : SyncCallback() {
        override fun onStateChanged(newState: Int) {
            when (newState) {
                258, 259, 260, 261 -> {
                    // Each state in this group queues its own message one second later. Three
                    // states in quick succession therefore produce three refreshes, about one
                    // second after each of them.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_REFRESH_UI), 1000)
                }

                else -> {
                    // Calls getLaunchSyncManager, so if the field was cleared this can fetch an
                    // instance again. activity?. drops the task without error when the fragment is
                    // detached.
                    if (getLaunchSyncManager().isBusy) {
                        activity?.runOnUiThread(HomeDelayedTask(this@HomeFragment, 0))
                    } else {
                        activity?.runOnUiThread(
                            HomeDelayedTask(
                                this@HomeFragment,
                                1
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The handler is bound to the main looper, so handleMessage runs on the UI thread no matter
     * which thread posts the message. onDestroyView removes all pending messages so none of them
     * touches binding after the view is gone.
     */
    val mHandler: Handler =
        @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            // Messages with a what other than the two constants fall through without any effect.
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // Chooses one of three layouts. With no saved device it shows the disconnected
                    // block. With a saved device that is connected it shows the live name, battery
                    // and volume. With a saved device that is not connected it shows a red
                    // reconnect label and placeholder volume rows.
                    MSG_REFRESH_UI -> {
                        val bleMac = SharedPreferencesUtils.getSharedStringData(
                            activity, SharedPreferencesSet.BLE_MAC
                        )
                        val deviceName = SharedPreferencesUtils.getSharedStringData(
                            activity, SharedPreferencesSet.DEVICE_NAME
                        )
                        // The saved MAC and the saved name must both be present. If either one is
                        // missing, the fragment treats the phone as never paired and ignores what
                        // the manager reports.
                        if (CommonUtils.INSTANCE.isEmpty(bleMac) || CommonUtils.INSTANCE.isEmpty(deviceName)) {
                            deviceConnected = false
                            binding.llDisconnect.visibility = View.VISIBLE
                            binding.llConnect.visibility = View.GONE
                            binding.tvHearingAidStatus.visibility = View.GONE
                            binding.imgDevice.setBackgroundResource(R.mipmap.icon_home_device)
                        } else {
                            // The live connection state comes from getGarbeTraManager. That call
                            // can also register the device callbacks, if the field had been
                            // cleared.
                            if (getGarbeTraManager().isConnected) {
                                binding.ivBtStatus.visibility = View.GONE
                                binding.tvHearingAidStatus.visibility = View.VISIBLE
                                // The name and battery data come from the sync manager's
                                // deviceInfo, not from the BeeProManager instance checked on the
                                // line above.
                                val deviceInfo = getLaunchSyncManager().deviceInfo
                                binding.tvDeviceName.text = getString(
                                    R.string.text_state_connected,
                                    deviceInfo.brEdrName
                                )
                                binding.tvDeviceName.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.text_color_light
                                    )
                                )
                                binding.llDisconnect.visibility = View.GONE
                                binding.llConnect.visibility = View.VISIBLE
                                deviceConnected = true
                                // The name is saved only when it is not empty, so a blank name
                                // during reconnection keeps the earlier saved name in place. The
                                // saved name is what the reconnect label and showDeviceIcon use
                                // later.
                                if (deviceInfo.brEdrName.isNotEmpty()) {
                                    SharedPreferencesUtils.setSharedStringData(
                                        activity,
                                        SharedPreferencesSet.DEVICE_NAME,
                                        deviceInfo.brEdrName
                                    )
                                    showDeviceIcon(deviceInfo.brEdrName)
                                }
                                // A DurianCommandReq with command byte 3 and a null payload is
                                // encoded and sent as vendor data. This happens on every refresh
                                // that finds the device connected, including the delayed refreshes
                                // that launchSyncCallback queues.
                                val cmdQueryAll = DurianCommandReq(3.toByte(), null as Any?)
                                getGarbeTraManager().sendVendorData(cmdQueryAll.encode())
                                // updateBatteryUi also calls updateJaldeTixUi, so this one call
                                // refreshes both the battery rows and the volume sliders.
                                updateBatteryUi(deviceInfo)
                            } else {
                                // A device is saved but not connected. All battery rows are
                                // hidden, and the saved name is shown in red inside the reconnect
                                // string.
                                deviceConnected = false
                                binding.llLeft.visibility = View.GONE
                                binding.llRight.visibility = View.GONE
                                binding.llSingle.visibility = View.GONE
                                binding.ivBtStatus.visibility = View.VISIBLE
                                binding.llDisconnect.visibility = View.GONE
                                binding.llConnect.visibility = View.VISIBLE
                                val oldName = SharedPreferencesUtils.getSharedStringData(
                                    activity, SharedPreferencesSet.DEVICE_NAME
                                )
                                // oldName can be empty or null at this point. The check below
                                // handles that only for choosing the icon; the label is formatted
                                // with the value as it is.
                                binding.tvDeviceName.text =
                                    getString(R.string.text_state_reconnected, oldName)
                                binding.tvDeviceName.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.red
                                    )
                                )
                                // Every slider and its value label is hidden, and the per-side
                                // status texts are shown instead. A slider drag therefore cannot
                                // send a volume command until a connected refresh or
                                // updateJaldeTixUi shows the sliders again.
                                binding.llJaldeTix.visibility = View.GONE
                                binding.llAptSingleVolume.visibility = View.GONE
                                binding.tvLchLlaptVolumeStatus.visibility = View.VISIBLE
                                binding.sliderLlJaldeTixL.visibility = View.GONE
                                binding.tvLlaptVolumeL.visibility = View.GONE
                                binding.llLchJaldeTix.visibility = View.VISIBLE
                                binding.tvRchLlaptVolumeStatus.visibility = View.VISIBLE
                                binding.sliderLlJaldeTixR.visibility = View.GONE
                                binding.tvLlaptVolumeR.visibility = View.GONE
                                binding.llRchJaldeTix.visibility = View.VISIBLE
                                binding.llJaldeTixSync.visibility = View.VISIBLE
                                binding.tvHearingAidStatus.visibility = View.INVISIBLE
                                // The icon follows the saved name. If the name is missing, the
                                // generic device image is used. If the name matches none of the
                                // patterns in showDeviceIcon, the image stays as it was.
                                if (!CommonUtils.INSTANCE.isEmpty(oldName)) {
                                    showDeviceIcon(oldName!!)
                                } else {
                                    binding.imgDevice.setBackgroundResource(R.mipmap.icon_home_device)
                                }
                            }
                        }
                        // Runs after all three layout branches, so any progress indicator shown
                        // before the refresh is cleared whatever the outcome.
                        cancelProgressBar()
                    }

                    // Sent with a delay from onResume. It sets the listening mode from 0, which
                    // refreshAptStatus shows as closed, to 1. garbeTraManager was already created by
                    // onViewCreated.
                    MSG_OPEN_APT -> {
                        garbeTraManager!!.vendorClient.setListeningMode(1.toByte())
                    }
                }
            }
        }
    /**
     * getGarbeTraManager registers this callback together with vendorModelCallback, and
     * onDestroyView removes both of them.
     */
    private val bluetoothStateCallback: BumblebeeCallback = object : BumblebeeCallback() {
        override fun onServiceConnectionStateChanged(serviceStarted: Boolean) {
            ZLogger.w("onServiceConnectionStateChanged(), new state >>> $serviceStarted")
        }

        override fun onStateChanged(newState: Int) {
            // The refresh is posted only while the fragment is added, not hidden and visible.
            // State changes that arrive while it is off screen are not shown until something else
            // posts MSG_REFRESH_UI; onResume does so.
            if (this@HomeFragment.isAdded && !this@HomeFragment.isHidden && this@HomeFragment.isVisible) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_REFRESH_UI))
            }
        }

        // The manager reports a dropped link with no device (its current device is gone by then).
        override fun onConnectionStateChanged(
            device: BluetoothDevice?,
            type: Int,
            newState: Int
        ) {
            // A connection change is only logged. The layout is updated through onStateChanged and
            // launchSyncCallback instead.
            LogUtil.v("onConnectionStateChanged(), new state >>> ", newState)
        }
    }

    /**
     * Fetches the shared manager and registers both callbacks, but only on the first call while
     * the field is null. Later calls return the same instance without registering again.
     * onDestroyView unregisters the callbacks and clears the reference.
     */
    fun getGarbeTraManager(): BeeProManager {
        if (garbeTraManager == null) {
            garbeTraManager = BeeProManager.getInstance(context)
            garbeTraManager?.addManagerCallback(bluetoothStateCallback)
            garbeTraManager?.registerVendorModelCallback(vendorModelCallback)
        }
        return garbeTraManager!!
    }

    /**
     * Unlike getGarbeTraManager, this getter registers no callbacks. onViewCreated registers
     * launchSyncCallback by itself right after calling it.
     */
    fun getLaunchSyncManager(): LaunchSyncManager {
        if (launchSyncManager == null) {
            launchSyncManager = LaunchSyncManager.getInstance(context)
        }
        return launchSyncManager!!
    }

    /**
     * Routes device-info change flags to UI work. Flag 59 stores the model id and picks an OTA
     * file and icon. Four groups of other flags each post a HomeDeviceActionRunnable with mode 1,
     * 2 or 0, or post a NoOpRunnable. Any other flag is ignored.
     */
    private val vendorModelCallback: DeviceEventListener = object : DeviceEventListener() {
        // 设备信息变化后更新UI
        @SuppressLint("SetTextI18n")
        override fun onDeviceInfoChanged(flag: Int, deviceInfo: DeviceInfo) {
            // The superclass handler runs first, before any of the flag handling below.
            super.onDeviceInfoChanged(flag, deviceInfo)
            when (flag) {
                // All the work here runs on whatever thread delivers the callback. That includes
                // the OTA file copies and the image updates.
                59 -> {
                    // Keeps only the low 16 bits of companyId. For example, 0x00012011 becomes
                    // 0x2011, which is 8209 and falls in the F-Aid skip range below. In the same
                    // way, a low half of 0x1011 gives 4113.
                    val bumblebeeModelId = deviceInfo.companyId and 0x0000FFFF
                    // showDeviceIcon reads this value back later with a default of 0. Until flag
                    // 59 has arrived once, it therefore picks the plain images over the skip ones.
                    SharedPreferencesUtils.setSharedIntData(
                        activity, SharedPreferencesSet.COMPANY_ID, bumblebeeModelId
                    )
                    // The name tests run in order, and the first match wins. The Aid5 and Aid6
                    // branches copy a file but set no image; showDeviceIcon sets those icons
                    // later. The F-Aid test needs an exact match, so a name such as "F-Aid5" is
                    // caught by the Aid5 branch first.
                    if (deviceInfo.brEdrName.contains("Aid5")) {
                        YootinAppUtils.copyFAid5OtaFile(
                            activity
                        )
                    } else if (deviceInfo.brEdrName.contains("Aid6")) {
                        YootinAppUtils.copyFAid6OtaFile(
                            activity
                        )
                    } else if (deviceInfo.brEdrName == "F-Aid" || deviceInfo.brEdrName == "F Aid") {
                        // The F-Aid copy receives the masked model id. The Aid5 and Aid6 copies
                        // get only the activity.
                        YootinAppUtils.copyFAidOtaFile(activity, bumblebeeModelId)
                        // These ids are the same as in showDeviceIcon's F-Aid branch. The two
                        // lists must stay equal, or the icon will change when the next refresh
                        // calls showDeviceIcon.
                        when (bumblebeeModelId) {
                            8209, 8210, 8211, 8212 ->
                                binding.imgDevice.setBackgroundResource(R.mipmap.f_aid_skip)

                            else ->
                                binding.imgDevice.setBackgroundResource(R.mipmap.f_aid)
                        }
                    } else if (deviceInfo.brEdrName.contains("ZT-G01")) {
                        // The single or dual OTA file is chosen from the sync manager's
                        // deviceInfo, not from the deviceInfo passed to this callback.
                        if (getLaunchSyncManager().deviceInfo.isRws) {
                            YootinAppUtils.copyZTG01OtaFile(
                                activity,
                                bumblebeeModelId
                            )
                        } else {
                            YootinAppUtils.copyZTG01SingleOtaFile(
                                activity,
                                bumblebeeModelId
                            )
                        }
                        // The same pair of ids as in showDeviceIcon's ZT-G01 branch, so a change
                        // here needs a matching change there.
                        if (bumblebeeModelId == 4113 ||
                            bumblebeeModelId == 4114
                        ) {
                            binding.imgDevice.setBackgroundResource(R.mipmap.f_aid_skip)
                        } else {
                            binding.imgDevice.setBackgroundResource(R.mipmap.f_aid)
                        }
                    }
                    // Logs the raw companyId, not the masked value, so the log can show a larger
                    // number than the one that was saved.
                    Log.i(
                        "TAG", "onDeviceInfoChanged:INDICATOR_COMPANY_MODEL_ID " +
                                deviceInfo.companyId + ";\t" +
                                deviceInfo.modelId
                    )
                }

                // These four flags share mode 1 of HomeDeviceActionRunnable. The runnable receives
                // this callback's deviceInfo, not the sync manager's copy.
                5, 7, 10, 39 -> activity?.runOnUiThread(
                    HomeDeviceActionRunnable(
                        this@HomeFragment, deviceInfo,
                        1
                    )
                )

                // Mode 2 of the same runnable serves these three flags.
                17, 25, 48 -> activity?.runOnUiThread(
                    HomeDeviceActionRunnable(
                        this@HomeFragment, deviceInfo,
                        2
                    )
                )

                // Flag 33 on its own uses mode 0.
                33 -> activity?.runOnUiThread(
                    HomeDeviceActionRunnable(
                        this@HomeFragment, deviceInfo,
                        0
                    )
                )

                // These two flags post a NoOpRunnable on the UI thread and do no other work here.
                40, 41 -> activity?.runOnUiThread(NoOpRunnable(0))
                else -> {}
            }
        }
    }

    // 界面元素绑定电池信息和模式
    @SuppressLint("SetTextI18n")
    fun updateBatteryUi(deviceInfo: DeviceInfo) {
        // In dual (RWS) mode, each ear has its own battery row. Otherwise a single row shows
        // whichever side reports a value.
        val rwsInfo = deviceInfo.wrapperRwsInfo()
        if (rwsInfo.isRws) {
            binding.llSingle.visibility = View.GONE
            if (rwsInfo.leftConnected) {
                // Battery percent maps to drawable levels through strict greater-than thresholds:
                // above 75 gives 4, above 50 gives 3, above 25 gives 2 and above 5 gives 1. So 76
                // gives 4, 75 gives 3, 26 gives 2 and 5 gives 0.
                binding.ivLeftBtStatus.setImageLevel(
                    if (rwsInfo.leftBatteryValue > 75) 4
                    else if (rwsInfo.leftBatteryValue > 50) 3 else if (rwsInfo.leftBatteryValue > 25) 2 else if (rwsInfo.leftBatteryValue > 5) 1 else 0
                )
                binding.llLeft.visibility = View.VISIBLE
                // Only the left side's connection is saved to preferences; the right side has no
                // matching flag. The value is overwritten on every battery refresh in RWS mode.
                SharedPreferencesUtils.setSharedBooleanData(
                    activity,
                    SharedPreferencesSet.IS_LEFT,
                    true
                )
            } else {
                SharedPreferencesUtils.setSharedBooleanData(
                    activity,
                    SharedPreferencesSet.IS_LEFT,
                    false
                )
                binding.llLeft.visibility = View.GONE
            }
            if (rwsInfo.rightConnected) {
                binding.ivRightBtStatus.setImageLevel(
                    if (rwsInfo.rightBatteryValue > 75) 4
                    else if (rwsInfo.rightBatteryValue > 50) 3 else if (rwsInfo.rightBatteryValue > 25) 2 else if (rwsInfo.rightBatteryValue > 5) 1 else 0
                )
                binding.llRight.visibility = View.VISIBLE
            } else {
                binding.llRight.visibility = View.GONE
            }
        } else {
            // Outside RWS mode, one connected side is enough to show the single row. If neither
            // side is connected, all three rows are hidden.
            if (rwsInfo.leftConnected || rwsInfo.rightConnected) {
                binding.llLeft.visibility = View.GONE
                binding.llRight.visibility = View.GONE
                binding.llSingle.visibility = View.VISIBLE
                // The single row uses the left value unless it is exactly 0, and then falls back
                // to the right one. For example, left 0 and right 60 gives level 3. A left value
                // of 4 stays on the left and gives level 0.
                if (rwsInfo.leftBatteryValue != 0) {
                    binding.ivSingeBtStatus.setImageLevel(
                        if (rwsInfo.leftBatteryValue > 75) 4
                        else if (rwsInfo.leftBatteryValue > 50) 3 else if (rwsInfo.leftBatteryValue > 25) 2 else if (rwsInfo.leftBatteryValue > 5) 1 else 0
                    )
                } else {
                    binding.ivSingeBtStatus.setImageLevel(
                        if (rwsInfo.rightBatteryValue > 75) 4
                        else if (rwsInfo.rightBatteryValue > 50) 3 else if (rwsInfo.rightBatteryValue > 25) 2 else if (rwsInfo.rightBatteryValue > 5) 1 else 0
                    )
                }
            } else {
                binding.llLeft.visibility = View.GONE
                binding.llRight.visibility = View.GONE
                binding.llSingle.visibility = View.GONE
            }
        }
        // Runs on every battery refresh whatever the RWS branch. updateJaldeTixUi returns early
        // when the device has no jaldeTixInfo.
        updateJaldeTixUi(deviceInfo)
    }

    /**
     * The launcher is registered in a property initializer, which runs while the fragment is
     * constructed. That satisfies AndroidX's rule that activity-result registration must happen
     * before the fragment is created. The settings-page result goes to a HomePermissionCallback
     * bound to this fragment.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomePermissionCallback(this))

    /**
     * Chooses the device image from the name and the saved model id. Name tests run in order, and
     * a name that matches no branch leaves the current image unchanged. For example, "ZT-G01" with
     * a saved id of 4114 shows f_aid_skip, while the default id of 0 shows f_aid.
     */
    fun showDeviceIcon(deviceName: String) {
        val companyId = SharedPreferencesUtils.getSharedIntData(
            activity,
            SharedPreferencesSet.COMPANY_ID,
            0
        )
        if (deviceName.contains("Aid5")) {
            binding.imgDevice.setBackgroundResource(R.mipmap.f_aid5)
        } else if (deviceName.contains("Aid6")) {
            binding.imgDevice.setBackgroundResource(R.mipmap.f_aid6)
        } else if (deviceName.contains("Aid8")) {
            binding.imgDevice.setBackgroundResource(R.mipmap.f_aid8)
        } else if (deviceName.contains("UFO5")) {
            binding.imgDevice.setBackgroundResource(R.mipmap.ufo5)
        } else if (deviceName == "F-Aid" || deviceName == "F Aid") {
            when (companyId) {
                8209, 8210, 8211, 8212 ->
                    binding.imgDevice.setBackgroundResource(R.mipmap.f_aid_skip)

                else -> binding.imgDevice.setBackgroundResource(R.mipmap.f_aid)
            }
        } else if (deviceName.contains("ZT-G01")) {
            if (companyId == 4113 ||
                companyId == 4114
            ) {
                binding.imgDevice.setBackgroundResource(R.mipmap.f_aid_skip)
            } else {
                binding.imgDevice.setBackgroundResource(R.mipmap.f_aid)
            }
        }
    }

    /**
     * Any listening mode byte other than 0 counts as open, so values such as 1 or 2 both show the
     * open text.
     */
    fun refreshAptStatus(deviceInfo: DeviceInfo) {
        if (deviceInfo.listeningModeState == 0.toByte()) {
            binding.tvHearingAidStatus.text = getString(R.string.hearing_aid_close)
        } else {
            binding.tvHearingAidStatus.text = getString(R.string.hearing_aid_open)
        }
    }

    /**
     * super runs first, then the sync manager is destroyed and its field cleared. After that,
     * queued refresh messages are dropped, and both device callbacks are removed before the
     * manager field is set to null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (launchSyncManager != null) {
            launchSyncManager!!.destroy()
            launchSyncManager = null
        }
        // Passing null removes every pending message and callback on this handler, including a
        // delayed MSG_OPEN_APT or a one-second refresh.
        mHandler.removeCallbacksAndMessages(null)
        garbeTraManager?.removeManagerCallback(bluetoothStateCallback)
        garbeTraManager?.unregisterVendorModelCallback(vendorModelCallback)
        // Clearing the field means the next getGarbeTraManager call registers the callbacks again
        // on a new view, instead of keeping the ones from the old view.
        garbeTraManager = null
    }

    override fun onResume() {
        super.onResume()
        // The message is handled after onResume returns, so the deviceConnected check below still
        // sees the value from the last refresh.
        mHandler.sendEmptyMessage(MSG_REFRESH_UI)
        if (deviceConnected) {
            // Only a listening mode of 0 triggers the switch to 1. A device already in a non-zero
            // mode is left alone.
            if (getLaunchSyncManager().deviceInfo.listeningModeState == 0.toByte()) {
                val oldName =
                    SharedPreferencesUtils.getSharedStringData(
                        activity,
                        SharedPreferencesSet.DEVICE_NAME
                    )
                // Without a saved name, onResume returns here and sends no listening mode command.
                if (CommonUtils.INSTANCE.isEmpty(oldName)) {
                    return
                }
                // For a name that exactly matches "F-Aid" or "F Aid", the command is delayed 3500
                // ms through MSG_OPEN_APT. Every other name gets the command at once.
                if (oldName == "F-Aid" || oldName == "F Aid") {
                    mHandler.sendEmptyMessageDelayed(MSG_OPEN_APT, 3500)
                } else {
                    garbeTraManager!!.vendorClient.setListeningMode(
                        1.toByte()
                    )
                }
            }
        }
    }

    /**
     * The sync manager must exist before registerCallback, which is why the getter is called
     * first. getGarbeTraManager also registers the device callbacks here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getLaunchSyncManager()
        launchSyncManager!!.registerCallback(launchSyncCallback)
        // Devices on Android 12 (S) and newer request BLUETOOTH_SCAN and BLUETOOTH_CONNECT as well
        // as the two location permissions. Older devices request only the location pair.
        permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) HomeFragment.Companion.permissions2 else HomeFragment.Companion.permissions1
        getGarbeTraManager()

        // Nine views get a HomeClickListener each, with indexes 0 through 8. The index passed with
        // this is the only thing that tells these listeners apart here.
        binding.tvHomeConnect.setOnClickListener(HomeClickListener(this, 0))
        binding.llHearFitting.setOnClickListener(HomeClickListener(this, 1))
        binding.llHearFineTuning.setOnClickListener(HomeClickListener(this, 2))
        binding.llHearingCompensation.setOnClickListener(HomeClickListener(this, 3))
        binding.llHearEnhance.setOnClickListener(HomeClickListener(this, 4))
        binding.tvListeningReport.setOnClickListener(HomeClickListener(this, 5))
        binding.tvHearingAidStatus.setOnClickListener(HomeClickListener(this, 6))
        binding.tvDeviceName.setOnClickListener(HomeClickListener(this, 7))
        binding.imgHearingAidOperationGuide.setOnClickListener(HomeClickListener(this, 8))

        // The switch shares the HomePermissionCallback type with permissionLauncher, but this is a
        // separate instance.
        binding.svVolumeSync.setOnSwitchStateChangeListener(HomePermissionCallback(this))
        binding.sliderLlJaldeTixL.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // The progress is zero-based and the label is one-based. Progress 0 shows "1", and
                // a slider at its maximum of 7 shows "8". The label updates during the drag, but
                // no command is sent until the touch ends.
                binding.tvLlaptVolumeL.text = String.format(
                    Locale.getDefault(),
                    getString(R.string.variable_num), progress + 1
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // A command is sent only when the finger lifts, and it carries both sides. With
                // sync on, the left slider's value goes to both ears: left 3 and right 5 sends 3
                // and 3. With sync off, it sends 3 and 5.
                val left: Int
                val right: Int
                if (binding.svVolumeSync.isOn) {
                    left = binding.sliderLlJaldeTixL.progress
                    right = binding.sliderLlJaldeTixL.progress
                } else {
                    left = binding.sliderLlJaldeTixL.progress
                    right = binding.sliderLlJaldeTixR.progress
                }
                // Nothing is sent if the manager field was cleared. The protocol version comes
                // from the manager's own deviceInfo, and the second argument is fixed at 0.
                garbeTraManager?.let {
                    val jaldeTixVersion: Int = it.deviceInfo.jaldeTixVersion
                    val cmd = JaldeTixCommand(
                        jaldeTixVersion,
                        0.toByte(),
                        left,
                        right
                    )
                    garbeTraManager!!.vendorClient.sendAppReq(cmd)
                }
            }
        })

        binding.sliderLlJaldeTixR.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                binding.tvLlaptVolumeR.text = String.format(
                    Locale.getDefault(),
                    getString(R.string.variable_num), progress + 1
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val left: Int
                val right: Int
                // This mirrors the left listener, but with sync on the right slider's value goes
                // to both ears.
                if (binding.svVolumeSync.isOn) {
                    left = binding.sliderLlJaldeTixR.progress
                    right = binding.sliderLlJaldeTixR.progress
                } else {
                    left = binding.sliderLlJaldeTixL.progress
                    right = binding.sliderLlJaldeTixR.progress
                }
                garbeTraManager?.let {
                    val jaldeTixVersion: Int = it.deviceInfo.jaldeTixVersion
                    val cmd = JaldeTixCommand(
                        jaldeTixVersion,
                        0.toByte(),
                        left,
                        right
                    )
                    garbeTraManager!!.vendorClient.sendAppReq(cmd)
                }
            }
        })

        binding.sliderLlJaldeTixSingle.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                binding.tvSingleLlJaldeTix.text = String.format(
                    Locale.getDefault(),
                    getString(R.string.variable_num), progress + 1
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // The single slider sends its value for both the left and the right argument.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val left =
                    binding.sliderLlJaldeTixSingle.progress
                val right =
                    binding.sliderLlJaldeTixSingle.progress
                garbeTraManager?.let {
                    val jaldeTixVersion: Int = it.deviceInfo.jaldeTixVersion
                    val cmd = JaldeTixCommand(
                        jaldeTixVersion,
                        0.toByte(),
                        left,
                        right
                    )
                    garbeTraManager!!.vendorClient.sendAppReq(cmd)
                }
            }
        })
    }

    /**
     * Builds a working copy of the permissions, checks it against SDK and manifest rules, adds
     * older counterparts, and then either requests it or reports it as granted through the shared
     * AptEqSyncManagerFactory. Most of the checks throw only in debuggable builds. Release builds
     * skip them, except for the MANAGE_EXTERNAL_STORAGE conflict check.
     */
    fun requestPermissionGroup() {
        val context: Context? = activity
        // initialList is null when the array is empty. The !! copy below relies on the permissions
        // array holding at least one entry, which both companion arrays do.
        val newArrayList: MutableList<String> =
            ArrayUtils.asArrayList(permissions)
        val initialList: MutableList<String>? =
            if (newArrayList.isEmpty()) null else ArrayList<String>(
                newArrayList
            )
        // Both outcomes clear the first-request flag and dismiss the note popup. Only onGranted
        // with allGranted true opens ScanActivity. A partial grant and any denial both show the
        // settings dialog.
        val callBack: PermissionCallback = object : PermissionCallback {
            override fun onGranted(grantedList: List<String?>, allGranted: Boolean) {
                permissionsNotePop?.dismiss()
                SharedPreferencesUtils.setSharedBooleanData(
                    activity,
                    SharedPreferencesSet.IS_FIRST_REQUEST_PERMISSIONS,
                    false
                )
                if (allGranted) {
                    startActivity(Intent(activity, ScanActivity::class.java))
                } else {
                    showPermissionsDialog()
                }
            }

            override fun onDenied(deniedList: List<String>, doNotAskAgain: Boolean) {
                SharedPreferencesUtils.setSharedBooleanData(
                    activity,
                    SharedPreferencesSet.IS_FIRST_REQUEST_PERMISSIONS,
                    false
                )
                permissionsNotePop?.dismiss()
                showPermissionsDialog()
            }
        }
        // With no activity attached, nothing is requested and no callback fires.
        if (context != null) {
            // The factory is created once with 19 and kept in a static field of AncInfoDao. Later
            // calls, including those from other fragments or activities, reuse that same instance.
            if (AncInfoDao.syncManagerFactory == null) {
                AncInfoDao.syncManagerFactory =
                    AptEqSyncManagerFactory(19)
            }
            val iPermissionFactory: AptEqSyncManagerFactory =
                AncInfoDao.syncManagerFactory!!
            // The checks below add to this copy, so initialList stays as it was.
            val permissionList: MutableList<String> = ArrayList(initialList!!)
            var isDebugMode: Boolean
            // The debuggable flag is read from FLAG_DEBUGGABLE once and cached in
            // AncInfoDao.cachedFlag. Later calls reuse the cached value.
            if (AncInfoDao.cachedFlag != null) {
                isDebugMode = AncInfoDao.cachedFlag!!
            } else {
                isDebugMode = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                AncInfoDao.cachedFlag = isDebugMode
            }
            // Unwrap the context until an Activity is found
            var searchContext: Context? = context
            // Walks down the baseContext chain. It stops at the first Activity, or at a context
            // that is not a ContextWrapper. A plain Activity matches on the first pass.
            var checkActivity: Activity? = null
            while (searchContext != null) {
                if (searchContext is Activity) {
                    checkActivity = searchContext
                    break
                }
                searchContext = if (searchContext is ContextWrapper) searchContext.baseContext else null
            }
            // When the activity is missing, finishing or destroyed, a debuggable build throws. A
            // release build only sets check to false, so the method returns without requesting
            // anything or calling the callback.
            var check = true
            if (checkActivity == null) {
                if (isDebugMode) {
                    throw java.lang.IllegalArgumentException("The instance of the context must be an activity object")
                }
                check = false
            } else if (checkActivity.isFinishing) {
                if (isDebugMode) {
                    throw java.lang.IllegalStateException("The activity has been finishing, please manually determine the status of the activity")
                }
                check = false
            } else if (checkActivity.isDestroyed) {
                if (isDebugMode) {
                    throw java.lang.IllegalStateException("The activity has been destroyed, please manually determine the status of the activity")
                }
                check = false
            }
            if (check) {
                // An empty list follows the same pattern: debug throws, and release silently does
                // nothing.
                if (permissionList.isEmpty()) {
                    if (isDebugMode) {
                        throw java.lang.IllegalArgumentException("The requested permission cannot be empty")
                    }
                    check = false
                } else {
                    // Runs only on API 32 and below in debug builds. Every static String field of
                    // CoroutineScopeFactory is collected as a known permission name, and any
                    // requested permission missing from that set throws. If the class declares no
                    // fields, the check is skipped.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && isDebugMode) {
                        val allStandardPermission: MutableList<String> = ArrayList()
                        val permissionsFields: Array<Field> =
                            CoroutineScopeFactory::class.java.getDeclaredFields()
                        if (permissionsFields.isNotEmpty()) {
                            for (field in permissionsFields) {
                                if (String::class.java == field.type) {
                                    try {
                                        allStandardPermission.add(field.get(null) as String)
                                    } catch (e: IllegalAccessException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            for (permission in permissionList) {
                                if (!ArrayUtils.containsPermission(
                                        allStandardPermission,
                                        permission
                                    )
                                ) {
                                    throw java.lang.IllegalArgumentException(
                                        "The " + permission +
                                                " is not a dangerous permission or special permission, please do not apply dynamically"
                                    )
                                }
                            }
                        }
                    }
                    check = true
                }
                if (check) {
                    // Everything from here to the end of this block checks the request only. It
                    // changes nothing, and it is skipped entirely in release builds.
                    if (isDebugMode) {
                        // ACCESS_MEDIA_LOCATION may be asked for only together with storage
                        // permissions. It also needs READ_MEDIA_IMAGES or MANAGE_EXTERNAL_STORAGE
                        // on target 33 or higher, and READ_EXTERNAL_STORAGE or
                        // MANAGE_EXTERNAL_STORAGE below that.
                        if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.ACCESS_MEDIA_LOCATION"
                            )
                        ) {
                            for (permission in permissionList) {
                                if (!ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.ACCESS_MEDIA_LOCATION"
                                    ) && !ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.READ_MEDIA_IMAGES"
                                    ) && !ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.READ_EXTERNAL_STORAGE"
                                    ) && !ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.WRITE_EXTERNAL_STORAGE"
                                    ) && !ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.MANAGE_EXTERNAL_STORAGE"
                                    )
                                ) {
                                    throw java.lang.IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location")
                                }
                            }
                            if (context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                                if (!ArrayUtils.containsPermission(
                                        permissionList,
                                        "android.permission.READ_MEDIA_IMAGES"
                                    ) && !ArrayUtils.containsPermission(
                                        permissionList,
                                        "android.permission.MANAGE_EXTERNAL_STORAGE"
                                    )
                                ) {
                                    throw java.lang.IllegalArgumentException(
                                        "You must add " +
                                                "android.permission.READ_MEDIA_IMAGES" + " or " +
                                                "android.permission.MANAGE_EXTERNAL_STORAGE"
                                                + " rights to apply for " + "android.permission.ACCESS_MEDIA_LOCATION" + " rights"
                                    )
                                }
                            } else if (!ArrayUtils.containsPermission(
                                    permissionList,
                                    "android.permission.READ_EXTERNAL_STORAGE"
                                ) && !ArrayUtils.containsPermission(
                                    permissionList,
                                    "android.permission.MANAGE_EXTERNAL_STORAGE"
                                )
                            ) {
                                throw java.lang.IllegalArgumentException(
                                    "You must add " +
                                            "android.permission.READ_EXTERNAL_STORAGE" + " or " +
                                            "android.permission.MANAGE_EXTERNAL_STORAGE"
                                            + " rights to apply for " + "android.permission.ACCESS_MEDIA_LOCATION" + " rights"
                                )
                            }
                        }
                        // For any storage or media permission, a target of 33 or higher rejects
                        // the legacy READ and WRITE external storage names.
                        if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.READ_MEDIA_IMAGES"
                            ) || ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.READ_MEDIA_VIDEO"
                            ) || ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.READ_MEDIA_AUDIO"
                            ) || ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.MANAGE_EXTERNAL_STORAGE"
                            ) || ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.READ_EXTERNAL_STORAGE"
                            ) || ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            )
                        ) {
                            if (context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU &&
                                    (ArrayUtils.containsPermission(
                                        permissionList,
                                        "android.permission.READ_EXTERNAL_STORAGE"
                                    ) ||
                                            ArrayUtils.containsPermission(
                                                permissionList,
                                                "android.permission.WRITE_EXTERNAL_STORAGE"
                                            ))
                            ) {
                                throw java.lang.IllegalArgumentException(
                                    "When targetSdkVersion >= 33 should use " +
                                            "android.permission.READ_MEDIA_IMAGES" + ", " +
                                            "android.permission.READ_MEDIA_VIDEO" + ", " +
                                            "android.permission.READ_MEDIA_AUDIO" +
                                            " instead of " + "android.permission.READ_EXTERNAL_STORAGE" + ", " +
                                            "android.permission.WRITE_EXTERNAL_STORAGE"
                                )
                            }
                            // The manifest checks below apply only when neither READ_MEDIA_IMAGES
                            // nor ACCESS_MEDIA_LOCATION is in the list.
                            if (!ArrayUtils.containsPermission(
                                    permissionList,
                                    "android.permission.READ_MEDIA_IMAGES"
                                ) && !ArrayUtils.containsPermission(
                                    permissionList,
                                    "android.permission.ACCESS_MEDIA_LOCATION"
                                )
                            ) {
                                // Value of the "ScopedStorage" meta-data in the manifest
                                val hasRequestedLegacyExternalStorage: Boolean = try {
                                    val metaData = context.packageManager.getApplicationInfo(
                                        context.packageName,
                                        PackageManager.GET_META_DATA
                                    ).metaData
                                    // toBoolean is true only for the text "true", ignoring case. A
                                    // missing key, any other value or a failed package lookup all
                                    // give false.
                                    if (metaData != null && metaData.containsKey("ScopedStorage")) {
                                        metaData.get("ScopedStorage").toString().toBoolean()
                                    } else {
                                        false
                                    }
                                } catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                    false
                                }
                                // Scans the manifest only up to the first application start tag.
                                // The finally block closes the parser on every exit, including the
                                // exceptions thrown inside. Parse errors are only logged.
                                val isParser: XmlResourceParser? =
                                    ArrayUtils.getManifestParser(context)
                                if (isParser != null) {
                                    try {
                                        do {
                                            if (isParser.eventType == XmlPullParser.START_TAG && "application" == isParser.name) {
                                                // On target 29 or higher, a missing
                                                // requestLegacyExternalStorage attribute throws if
                                                // MANAGE_EXTERNAL_STORAGE is requested or
                                                // ScopedStorage is not true. For example, target 30,
                                                // with no attribute and no meta-data, fails at this
                                                // first check.
                                                val targetSdkVersion: Int =
                                                    context.applicationInfo.targetSdkVersion
                                                val requestedLegacyExternalStorage: Boolean =
                                                    isParser.getAttributeBooleanValue(
                                                        "http://schemas.android.com/apk/res/android",
                                                        "requestLegacyExternalStorage",
                                                        false
                                                    )

                                                // 如果没有注册过这个属性，则抛出异常
                                                if (targetSdkVersion >= Build.VERSION_CODES.Q && !requestedLegacyExternalStorage &&
                                                    (ArrayUtils.containsPermission(
                                                        permissionList,
                                                        "android.permission.MANAGE_EXTERNAL_STORAGE"
                                                    )
                                                            || !hasRequestedLegacyExternalStorage)
                                                ) {
                                                    throw java.lang.IllegalStateException(
                                                        "Please register the" +
                                                                " android:requestLegacyExternalStorage=\"true\" attribute " +
                                                                "in the AndroidManifest.xml file, " +
                                                                "otherwise it will cause incompatibility with the old version"
                                                    )
                                                }

                                                // 如果申请了 ScopedStorage 但有没有配置 ScopedStorage，则抛出异常
                                                if (targetSdkVersion >= Build.VERSION_CODES.R &&
                                                    !ArrayUtils.containsPermission(
                                                        permissionList,
                                                        "android.permission.MANAGE_EXTERNAL_STORAGE"
                                                    ) && !hasRequestedLegacyExternalStorage
                                                ) {
                                                    // Reached on target 30 or higher, without
                                                    // MANAGE_EXTERNAL_STORAGE and without ScopedStorage
                                                    // set to true. Because of the previous check, this
                                                    // means the legacy attribute was present.
                                                    throw java.lang.IllegalArgumentException(
                                                        "The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use " + "android.permission.MANAGE_EXTERNAL_STORAGE" + " to apply for permission"
                                                    )
                                                }
                                                // Leaves the scan once the application tag has been
                                                // checked, so later tags are never read.
                                                break
                                            }
                                        } while (isParser.next() != XmlPullParser.END_DOCUMENT)
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    } catch (e: XmlPullParserException) {
                                        e.printStackTrace()
                                    } finally {
                                        isParser.close()
                                    }
                                }
                            }
                        }
                        // BODY_SENSORS_BACKGROUND needs BODY_SENSORS in the same request. It
                        // cannot be combined with background location or media location.
                        if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.BODY_SENSORS_BACKGROUND"
                            )
                        ) {
                            if (ArrayUtils.containsPermission(
                                    permissionList,
                                    "android.permission.BODY_SENSORS_BACKGROUND"
                                ) && !ArrayUtils.containsPermission(
                                    permissionList,
                                    "android.permission.BODY_SENSORS"
                                )
                            ) {
                                throw java.lang.IllegalArgumentException(
                                    "Applying for background sensor permissions must contain " + "android.permission.BODY_SENSORS"
                                )
                            }
                            for (permission in permissionList) {
                                if (ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.ACCESS_BACKGROUND_LOCATION"
                                    )
                                ) {
                                    throw java.lang.IllegalArgumentException(
                                        "Applying for permissions " + "android.permission.BODY_SENSORS_BACKGROUND" + " and " +
                                                "android.permission.ACCESS_BACKGROUND_LOCATION" +
                                                " at the same time is not supported"
                                    )
                                }
                                if (ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.ACCESS_MEDIA_LOCATION"
                                    )
                                ) {
                                    throw java.lang.IllegalArgumentException(
                                        "Applying for permissions " + "android.permission.BODY_SENSORS_BACKGROUND" + " and " +
                                                "android.permission.ACCESS_MEDIA_LOCATION" +
                                                " at the same time is not supported"
                                    )
                                }
                            }
                        }
                        // On target 31 or higher, asking for fine location without coarse throws.
                        // The two arrays in this class always contain both.
                        if (context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S &&
                            ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.ACCESS_FINE_LOCATION"
                            ) && !ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.ACCESS_COARSE_LOCATION"
                            )
                        ) {
                            throw java.lang.IllegalArgumentException(
                                "If your app targets Android 12 or higher and " +
                                        "requests the " + "ACCESS_FINE_LOCATION" +
                                        " runtime permission, you must also request the " +
                                        "ACCESS_COARSE_LOCATION" +
                                        " permission." +
                                        " You must include both permissions in a single runtime request."
                            )
                        }
                        // A background location request may contain only the three location
                        // permissions. Coarse without fine throws. For example, FINE, COARSE,
                        // BACKGROUND and CAMERA throws when the loop reaches CAMERA.
                        if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.ACCESS_BACKGROUND_LOCATION"
                            )
                        ) {
                            if (ArrayUtils.containsPermission(
                                    permissionList,
                                    "android.permission.ACCESS_COARSE_LOCATION"
                                ) && !ArrayUtils.containsPermission(
                                    permissionList,
                                    "android.permission.ACCESS_FINE_LOCATION"
                                )
                            ) {
                                throw java.lang.IllegalArgumentException(
                                    "Applying for background positioning permissions must include " +
                                            "android.permission.ACCESS_FINE_LOCATION"
                                )
                            }
                            for (permission in permissionList) {
                                if (!ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.ACCESS_FINE_LOCATION"
                                    )
                                    && !ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.ACCESS_COARSE_LOCATION"
                                    )
                                    && !ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.ACCESS_BACKGROUND_LOCATION"
                                    )
                                ) {
                                    throw java.lang.IllegalArgumentException(
                                        "Because it includes background location permissions, do not apply for permissions unrelated to location"
                                    )
                                }
                            }
                        }
                        // Works out the lowest target SDK the requested permissions need. The
                        // tiers are tested from newest to oldest, and the first match wins.
                        // permissions2 matches the Bluetooth tier and needs S (31). permissions1
                        // falls through to M.
                        var targetSdkVersion: Int
                        if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.POST_NOTIFICATIONS"
                            ) ||
                            ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.NEARBY_WIFI_DEVICES"
                            ) ||
                            ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.BODY_SENSORS_BACKGROUND"
                            ) ||
                            ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.READ_MEDIA_IMAGES"
                            ) ||
                            ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.READ_MEDIA_VIDEO"
                            ) ||
                            ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.READ_MEDIA_AUDIO"
                            )
                        ) {
                            targetSdkVersion = Build.VERSION_CODES.TIRAMISU
                        } else if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.BLUETOOTH_SCAN"
                            ) ||
                            ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.BLUETOOTH_CONNECT"
                            ) ||
                            ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.BLUETOOTH_ADVERTISE"
                            ) ||
                            ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.SCHEDULE_EXACT_ALARM"
                            )
                        ) {
                            targetSdkVersion = Build.VERSION_CODES.S
                        } else if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.MANAGE_EXTERNAL_STORAGE"
                            )
                        ) {
                            targetSdkVersion = Build.VERSION_CODES.R
                        } else if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.ACCESS_BACKGROUND_LOCATION"
                            ) ||
                            ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.ACTIVITY_RECOGNITION"
                            ) ||
                            ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.ACCESS_MEDIA_LOCATION"
                            )
                        ) {
                            targetSdkVersion = Build.VERSION_CODES.Q
                        } else if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.ACCEPT_HANDOVER"
                            )
                        ) {
                            targetSdkVersion = Build.VERSION_CODES.P
                        } else if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.REQUEST_INSTALL_PACKAGES"
                            ) ||
                            ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.ANSWER_PHONE_CALLS"
                            ) ||
                            ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.READ_PHONE_NUMBERS"
                            )
                        ) {
                            targetSdkVersion = Build.VERSION_CODES.O
                        } else {
                            targetSdkVersion = Build.VERSION_CODES.M
                        }
                        // A target below the required level throws RuntimeException. For example,
                        // target 30 with BLUETOOTH_SCAN requested is rejected.
                        if (context.applicationInfo.targetSdkVersion < targetSdkVersion) {
                            throw java.lang.RuntimeException(
                                "The targetSdkVersion SDK must be " + targetSdkVersion +
                                        " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permissions"
                            )
                        }
                        // Maps each manifest uses-permission name to its maxSdkVersion. A missing
                        // attribute counts as Int.MAX_VALUE, and a name declared twice keeps its
                        // last value.
                        val manifestPermissionMaxSdkMap: MutableMap<String?, Int?> = HashMap()
                        val parser: XmlResourceParser? = ArrayUtils.getManifestParser(context)
                        if (parser != null) {
                            try {
                                do {
                                    if (parser.eventType == XmlPullParser.START_TAG &&
                                        "uses-permission" == parser.name
                                    ) {
                                        manifestPermissionMaxSdkMap.put(
                                            parser.getAttributeValue(
                                                "http://schemas.android.com/apk/res/android", "name"
                                            ),
                                            parser.getAttributeIntValue(
                                                "http://schemas.android.com/apk/res/android",
                                                "maxSdkVersion",
                                                Int.MAX_VALUE
                                            )
                                        )
                                    }
                                } while (parser.next() != XmlPullParser.END_DOCUMENT)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } catch (e: XmlPullParserException) {
                                e.printStackTrace()
                            } finally {
                                parser.close()
                            }
                        }
                        // If parsing produced nothing, the package's requested permissions are
                        // used instead. They carry no maxSdkVersion data, so all of them are
                        // treated as unlimited.
                        if (manifestPermissionMaxSdkMap.isEmpty()) {
                            try {
                                val permissions: Array<String>? =
                                    context.packageManager.getPackageInfo(
                                        context.packageName,
                                        PackageManager.GET_PERMISSIONS
                                    ).requestedPermissions
                                if (permissions != null) {
                                    for (permission: String? in permissions) {
                                        manifestPermissionMaxSdkMap.put(
                                            permission,
                                            Int.MAX_VALUE
                                        )
                                    }
                                }
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                        // The map can be empty only when both the parser and PackageManager
                        // returned nothing.
                        if (manifestPermissionMaxSdkMap.isEmpty()) {
                            throw java.lang.IllegalStateException("No permissions are registered in the AndroidManifest.xml file")
                        }
                        // ApplicationInfo.minSdkVersion exists only from API 24 (N). On older
                        // devices, the floor is taken as M (23).
                        val minSdkVersion: Int
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            minSdkVersion = context.applicationInfo.minSdkVersion
                        } else {
                            minSdkVersion = Build.VERSION_CODES.M
                        }
                        // For each requested permission, putMaxSdkVersion checks that the
                        // manifest declares it with no maxSdkVersion below Int.MAX_VALUE. A newer
                        // permission also needs its older counterpart declared up to the last API
                        // level where that counterpart applies. Example: with minSdkVersion below
                        // S, BLUETOOTH_SCAN needs BLUETOOTH_ADMIN and ACCESS_FINE_LOCATION up to R.
                        for (permission in permissionList) {
                            // 特殊权限
                            if (ArrayUtils.equalsPermission(
                                    permission,
                                    "android.permission.NOTIFICATION_SERVICE"
                                ) ||
                                ArrayUtils.equalsPermission(
                                    permission,
                                    "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
                                )
                            ) {
                                // Notification-service style entries skip all manifest checks,
                                // including the final call for the permission itself.
                                continue
                            }
                            if (ArrayUtils.equalsPermission(
                                    permission,
                                    "android.permission.BIND_VPN_SERVICE"
                                )
                            ) {
                                continue
                            }
                            if (ArrayUtils.equalsPermission(
                                    permission,
                                    "android.permission.BODY_SENSORS_BACKGROUND"
                                )
                            ) {
                                CoroutineLauncher.putMaxSdkVersion(
                                    manifestPermissionMaxSdkMap, "android.permission.BODY_SENSORS",
                                    Int.MAX_VALUE
                                )
                            }
                            if (ArrayUtils.equalsPermission(
                                    permission,
                                    "android.permission.ACCESS_BACKGROUND_LOCATION"
                                )
                            ) {
                                // On target 31 or higher, background location needs fine location
                                // declared up to R and coarse with no limit. Below 31, fine
                                // location must be declared with no limit.
                                if (context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S) {
                                    CoroutineLauncher.putMaxSdkVersion(
                                        manifestPermissionMaxSdkMap, "android.permission.ACCESS_FINE_LOCATION",
                                        Build.VERSION_CODES.R
                                    )
                                    CoroutineLauncher.putMaxSdkVersion(
                                        manifestPermissionMaxSdkMap,
                                        "android.permission.ACCESS_COARSE_LOCATION", Int.MAX_VALUE
                                    )
                                } else {
                                    CoroutineLauncher.putMaxSdkVersion(
                                        manifestPermissionMaxSdkMap,
                                        "android.permission.ACCESS_FINE_LOCATION", Int.MAX_VALUE
                                    )
                                }
                            }
                            // These older-counterpart checks apply only when minSdkVersion is
                            // below the API level that introduced the newer permission.
                            if (minSdkVersion < Build.VERSION_CODES.TIRAMISU) {
                                if (ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.READ_MEDIA_IMAGES"
                                    )
                                    ||
                                    ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.READ_MEDIA_VIDEO"
                                    )
                                    ||
                                    ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.READ_MEDIA_AUDIO"
                                    )
                                ) {
                                    CoroutineLauncher.putMaxSdkVersion(
                                        manifestPermissionMaxSdkMap, "android.permission.READ_EXTERNAL_STORAGE",
                                        Build.VERSION_CODES.S_V2
                                    )
                                }
                                if (ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.NEARBY_WIFI_DEVICES"
                                    )
                                ) {
                                    CoroutineLauncher.putMaxSdkVersion(
                                        manifestPermissionMaxSdkMap,
                                        "android.permission.ACCESS_FINE_LOCATION", Build.VERSION_CODES.S_V2
                                    )
                                }
                            }
                            if (minSdkVersion < Build.VERSION_CODES.S) {
                                if (ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.BLUETOOTH_SCAN"
                                    )
                                ) {
                                    CoroutineLauncher.putMaxSdkVersion(
                                        manifestPermissionMaxSdkMap,
                                        "android.permission.BLUETOOTH_ADMIN", Build.VERSION_CODES.R
                                    )
                                    CoroutineLauncher.putMaxSdkVersion(
                                        manifestPermissionMaxSdkMap,
                                        "android.permission.ACCESS_FINE_LOCATION", Build.VERSION_CODES.R
                                    )
                                }
                                if (ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.BLUETOOTH_CONNECT"
                                    )
                                ) {
                                    CoroutineLauncher.putMaxSdkVersion(
                                        manifestPermissionMaxSdkMap, "android.permission.BLUETOOTH",
                                        Build.VERSION_CODES.R
                                    )
                                }
                                if (ArrayUtils.equalsPermission(
                                        permission,
                                        "android.permission.BLUETOOTH_ADVERTISE"
                                    )
                                ) {
                                    CoroutineLauncher.putMaxSdkVersion(
                                        manifestPermissionMaxSdkMap,
                                        "android.permission.BLUETOOTH_ADMIN", Build.VERSION_CODES.R
                                    )
                                }
                            }
                            if (minSdkVersion < Build.VERSION_CODES.R && ArrayUtils.equalsPermission(
                                    permission,
                                    "android.permission.MANAGE_EXTERNAL_STORAGE"
                                )
                            ) {
                                CoroutineLauncher.putMaxSdkVersion(
                                    manifestPermissionMaxSdkMap, "android.permission.READ_EXTERNAL_STORAGE",
                                    Build.VERSION_CODES.Q
                                )
                                CoroutineLauncher.putMaxSdkVersion(
                                    manifestPermissionMaxSdkMap, "android.permission.WRITE_EXTERNAL_STORAGE",
                                    Build.VERSION_CODES.Q
                                )
                            }
                            if (minSdkVersion < Build.VERSION_CODES.Q && ArrayUtils.equalsPermission(
                                    permission,
                                    "android.permission.ACTIVITY_RECOGNITION"
                                )
                            ) {
                                CoroutineLauncher.putMaxSdkVersion(
                                    manifestPermissionMaxSdkMap, "android.permission.BODY_SENSORS",
                                    Build.VERSION_CODES.P
                                )
                            }
                            if (minSdkVersion < Build.VERSION_CODES.O && ArrayUtils.equalsPermission(
                                    permission,
                                    "android.permission.READ_PHONE_NUMBERS"
                                )
                            ) {
                                CoroutineLauncher.putMaxSdkVersion(
                                    manifestPermissionMaxSdkMap, "android.permission.READ_PHONE_STATE",
                                    Build.VERSION_CODES.N_MR1
                                )
                            }
                            // Finally, every permission that was not skipped must itself be
                            // declared with no maxSdkVersion limit.
                            CoroutineLauncher.putMaxSdkVersion(
                                manifestPermissionMaxSdkMap, permission,
                                Int.MAX_VALUE
                            )
                        }
                    }
                    // From here on the code runs in release builds too. It adds older counterparts
                    // when supportsTiramisuPermissions reports false, so the final request still
                    // covers devices without the newer permissions.
                    if (!CoroutineScopeFactory.supportsTiramisuPermissions()) {
                        if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.POST_NOTIFICATIONS"
                            )
                            && !ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.NOTIFICATION_SERVICE"
                            )
                        ) {
                            permissionList.add("android.permission.NOTIFICATION_SERVICE")
                        }
                        if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.NEARBY_WIFI_DEVICES"
                            )
                            && !ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.ACCESS_FINE_LOCATION"
                            )
                        ) {
                            permissionList.add("android.permission.ACCESS_FINE_LOCATION")
                        }
                        if ((ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.READ_MEDIA_IMAGES"
                            ) ||
                                    ArrayUtils.containsPermission(
                                        permissionList,
                                        "android.permission.READ_MEDIA_VIDEO"
                                    ) ||
                                    ArrayUtils.containsPermission(permissionList, "android.permission.READ_MEDIA_AUDIO"))
                            && !ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.READ_EXTERNAL_STORAGE"
                            )
                        ) {
                            permissionList.add("android.permission.READ_EXTERNAL_STORAGE")
                        }
                    }
                    // On devices older than S, BLUETOOTH_SCAN brings in fine location. With this
                    // fragment's arrays, fine location is already present.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.BLUETOOTH_SCAN"
                            )
                            && !ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.ACCESS_FINE_LOCATION"
                            )
                        ) {
                            permissionList.add("android.permission.ACCESS_FINE_LOCATION")
                        }
                    }
                    // This conflict check is outside the debug block, so it throws in every build.
                    if (ArrayUtils.containsPermission(
                            permissionList,
                            "android.permission.MANAGE_EXTERNAL_STORAGE"
                        )
                    ) {
                        if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.READ_EXTERNAL_STORAGE"
                            ) ||
                            ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            )
                        ) {
                            throw java.lang.IllegalArgumentException(
                                "If you have applied for " +
                                        "MANAGE_EXTERNAL_STORAGE" +
                                        " permissions, do not apply for the " +
                                        "READ_EXTERNAL_STORAGE" + " and " +
                                        "WRITE_EXTERNAL_STORAGE" + " permissions"
                            )
                        }
                        // If supportsManageExternalStorage reports false, the two legacy storage
                        // permissions are added. This runs after the conflict check above, so they
                        // do not trigger it.
                        if (!CoroutineScopeFactory.supportsManageExternalStorage()
                        ) {
                            permissionList.add("android.permission.READ_EXTERNAL_STORAGE")
                            permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE")
                        }
                    }
                    // Activity recognition pulls in BODY_SENSORS, and phone numbers pulls in
                    // READ_PHONE_STATE, but only when the matching support check reports false.
                    if (!CoroutineScopeFactory.supportsActivityRecognition()) {
                        if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.ACTIVITY_RECOGNITION"
                            )
                            && !ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.BODY_SENSORS"
                            )
                        ) {
                            permissionList.add("android.permission.BODY_SENSORS")
                        }
                    }
                    if (!CoroutineScopeFactory.supportsReadPhoneNumbers()) {
                        if (ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.READ_PHONE_NUMBERS"
                            )
                            && !ArrayUtils.containsPermission(
                                permissionList,
                                "android.permission.READ_PHONE_STATE"
                            )
                        ) {
                            permissionList.add("android.permission.READ_PHONE_STATE")
                        }
                    }
                    // Tested against the final list, including anything added above. When check is
                    // true, checkActivity has already been found, which is what the !! below
                    // relies on.
                    if (!PermissionHelper.isGranted(
                            context,
                            permissionList
                        )
                    ) {
                        // If some permission is still missing, the factory requests the whole
                        // list. Otherwise notifyGranted receives the same list as both requested
                        // and granted, true for allGranted, and the callback.
                        iPermissionFactory.requestPermissions(checkActivity!!, permissionList, callBack)
                    } else {
                        iPermissionFactory.notifyGranted(
                            checkActivity!!, permissionList, permissionList, true, callBack
                        )
                    }
                }
            }
        }
    }

    /**
     * Choosing type 1 opens the system app-details page of this app. The
     * result comes back to HomePermissionCallback through permissionLauncher. Any other type does
     * nothing here.
     */
    fun showPermissionsDialog() {
        // The popup is built from the application-wide AppConfig.mContext, not the fragment's
        // context.
        permissionsPop = PermissionsPop(AppConfig.mContext) { type: Int ->
            if (type == 1) {
                // requireContext() runs only when type 1 is chosen, so the fragment must still be
                // attached when the user taps.
                val localIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                localIntent.data = Uri.fromParts(
                    "package",
                    requireContext().packageName, null
                )
                permissionLauncher.launch(localIntent)
            }
        }
        permissionsPop!!.showPopupWindow()
    }

    /**
     * Either permission callback in requestPermissionGroup dismisses this popup once a result
     * arrives.
     */
    fun showPermissionsNoteDialog() {
        permissionsNotePop = PermissionsNotePop(AppConfig.mContext)
        permissionsNotePop!!.showPopupWindow()
    }

    /**
     * Shows the volume sliders and sync switch for one or two ears. When the device reports no
     * jaldeTixInfo, it returns at once and leaves every volume view as it was.
     */
    fun updateJaldeTixUi(deviceInfo: DeviceInfo) {
        val jaldeTixInfo = deviceInfo.jaldeTixInfo ?: return
        val rwsInfo = deviceInfo.wrapperRwsInfo()
        // Holds maxVolumeLevel and serves as both the clamp and the slider max. With a maximum of
        // 7, a left level of 9 shows progress 7 and the label "8".
        val minVolume = jaldeTixInfo.maxVolumeLevel
        if (rwsInfo.isRws) {
            //双耳
            if (deviceInfo.isJaldeTixRwsSyncToggleSupported) {
                // When the sync toggle is supported, the switch is visible only while RWS is
                // engaged, and its state follows the device's volumeSyncEnabled.
                if (rwsInfo.isRwsEngaged) {
                    binding.svVolumeSync.visibility = View.VISIBLE
                    binding.tvVolumeSync.visibility = View.VISIBLE
                } else {
                    binding.svVolumeSync.visibility = View.GONE
                    binding.tvVolumeSync.visibility = View.GONE
                }
                binding.svVolumeSync.isOn = jaldeTixInfo.volumeSyncEnabled
            } else {
                // Without toggle support, the switch is hidden and is on whenever individual
                // adjustment is unsupported. The left and right listeners then send one value for
                // both ears.
                binding.svVolumeSync.isOn = !deviceInfo.isJaldeTixIndividualAdjustSupported
                binding.svVolumeSync.visibility = View.GONE
                binding.tvVolumeSync.visibility = View.GONE
            }
            // Each connected side shows its slider and label, and a disconnected side shows only
            // its status text. Without individual adjustment, the visibility stays as the last
            // refresh left it.
            if (deviceInfo.isJaldeTixIndividualAdjustSupported) {
                if (rwsInfo.leftConnected || rwsInfo.rightConnected) {
                    binding.llJaldeTix.visibility = View.VISIBLE
                } else {
                    binding.llJaldeTix.visibility = View.GONE
                }
                if (rwsInfo.leftConnected) {
                    binding.tvLchLlaptVolumeStatus.visibility = View.GONE
                    binding.sliderLlJaldeTixL.visibility = View.VISIBLE
                    binding.tvLlaptVolumeL.visibility = View.VISIBLE
                } else {
                    binding.sliderLlJaldeTixL.visibility = View.GONE
                    binding.tvLlaptVolumeL.visibility = View.GONE
                    binding.tvLchLlaptVolumeStatus.visibility = View.VISIBLE
                }
                binding.llLchJaldeTix.visibility = View.VISIBLE
                if (rwsInfo.rightConnected) {
                    binding.tvRchLlaptVolumeStatus.visibility = View.GONE
                    binding.sliderLlJaldeTixR.visibility = View.VISIBLE
                    binding.tvLlaptVolumeR.visibility = View.VISIBLE
                } else {
                    binding.tvRchLlaptVolumeStatus.visibility = View.VISIBLE
                    binding.sliderLlJaldeTixR.visibility = View.GONE
                    binding.tvLlaptVolumeR.visibility = View.GONE
                }
                binding.llRchJaldeTix.visibility = View.VISIBLE
            }
            // 设置左耳音量进度和标签
            val leftProgress = min(jaldeTixInfo.leftVolumeLevel, minVolume)
            // Progress is set first and max second. The label shows the clamped value plus one,
            // matching the drag listener's numbering.
            binding.sliderLlJaldeTixL.progress = leftProgress
            binding.tvLlaptVolumeL.text =
                String.format(Locale.getDefault(), getString(R.string.variable_num), leftProgress + 1)
            binding.sliderLlJaldeTixL.max = minVolume

            // 设置右耳音量进度和标签
            val rightProgress = min(jaldeTixInfo.rightVolumeLevel, minVolume)
            // The right side follows the same clamp, numbering and order as the left.
            binding.sliderLlJaldeTixR.progress = rightProgress
            binding.tvLlaptVolumeR.text = String.format(
                Locale.getDefault(), getString(R.string.variable_num),
                rightProgress + 1
            )
            binding.sliderLlJaldeTixR.max = minVolume
        } else {
            //单耳
            binding.llAptSingleVolume.visibility = View.VISIBLE
            // In single-ear mode the two-ear block is hidden, and the single slider takes the
            // right level. With a right level of 4 and a maximum of 7, it shows progress 4 and the
            // label "5".
            binding.llJaldeTix.visibility = View.GONE
            val progress = min(jaldeTixInfo.rightVolumeLevel, minVolume)
            binding.sliderLlJaldeTixSingle.progress = progress
            binding.tvSingleLlJaldeTix.text =
                String.format(Locale.getDefault(), getString(R.string.variable_num), progress + 1)
            binding.sliderLlJaldeTixSingle.max = minVolume
        }
    }

    /**
     * Holds both permission arrays and the two mHandler message codes.
     */
    companion object {
        /**
         * These are used below Android 12. permissions2 is the same pair plus the Bluetooth scan
         * and connect permissions.
         */
        val permissions1 = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        val permissions2 = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
        /**
         * The two codes must stay distinct, because handleMessage chooses its branch only by
         * msg.what.
         */
        const val MSG_REFRESH_UI = 1001
        const val MSG_OPEN_APT = 1002

    }
}
