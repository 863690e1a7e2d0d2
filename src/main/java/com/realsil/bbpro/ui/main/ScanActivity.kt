/*
 * Lists nearby Bluetooth LE devices that pass YootinAppUtils.isYootinDevice, connects to the one
 * the user taps, and reports the outcome in dialogs. onResume checks Bluetooth and location, then
 * starts the LeScannerPresenter. scannerCallback appends each new matching device to
 * bluetoothInfoList and hands the list to ScanAdapter. A tap stops the scan, shows the connecting
 * dialog and calls connectDevice. From then on, both the LaunchSyncManager callback and the
 * BeeProManager vendor callback post MSG_REFRESH_UI to uiHandler, and refreshUI picks a dialog
 * from the manager's connState; onDestroy undoes the callback registrations made in onCreate.
 */
package com.realsil.bbpro.ui.main

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback2.WorkaroundAdapter
import app.fitting.click.ScanDialogButtonListener
import app.fitting.click.ScanDialogClickListener
import app.sync.SyncCallback
import com.bumptech.glide.Glide
import com.realsil.bbpro.R
import com.realsil.bbpro.databinding.ActivityScanBinding
import com.realsil.bbpro.sync.LaunchSyncManager
import com.realsil.bbpro.ui.view.ScanAdapter
import com.realsil.bbpro.utils.CommonUtils
import com.realsil.bbpro.utils.SharedPreferencesSet
import com.realsil.bbpro.utils.SharedPreferencesUtils
import com.realsil.bbpro.utils.StatusBarUtils
import com.realsil.bbpro.utils.ToastCustomUtils
import com.realsil.bbpro.utils.YootinAppUtils
import com.realsil.sdk.bbpro.BeeProManager
import com.realsil.sdk.bbpro.model.DeviceInfo
import com.realsil.sdk.core.bluetooth.GlobalGatt
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice
import com.realsil.sdk.core.bluetooth.scanner.LeScannerPresenter
import com.realsil.sdk.core.bluetooth.scanner.ScannerCallback
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams
import com.realsil.sdk.support.base.BaseActivity
import com.tordalia.apps.dravoria.hearingaid.view.AppLoadingView
import connection.BleConnectParams
import dialog.ButtonClickListener
import ble.BleUuids
import java.util.UUID
import vendor.DeviceEventListener

class ScanActivity : BaseActivity() {
    private var scanAdapter: ScanAdapter? = null
    private var binding: ActivityScanBinding? = null
    /**
     * Created lazily by whichever of onCreate or connectDevice runs first; vendorModelCallback is
     * registered only at that moment, so it is registered once, and onDestroy unregisters it.
     */
    private var garbeTraManager: BeeProManager? = null
    private var scanPresenter: LeScannerPresenter? = null
    @JvmField
    var selectedDevice: BluetoothDevice? = null
    /**
     * Replaced by a new Dialog on every showConnectingDialog call; the result dialogs dismiss it
     * when they appear.
     */
    private var connectingDialog: Dialog? = null
    @JvmField
    var connectSuccessDialog: Dialog? = null
    @JvmField
    var connectFailDialog: Dialog? = null
    private var launchSyncManager: LaunchSyncManager?= null
    /**
     * Holds whatever callback LaunchSyncManager had before onCreate; onDestroy registers it again,
     * and null means nothing is restored.
     */
    private var previousSyncCallback: SyncCallback? = null

    /**
     * The same list instance is given to ScanAdapter in onCreate and again through updateData;
     * entries are only added, so devices found in earlier scans stay listed across resumes.
     */
    private val bluetoothInfoList: MutableList<ExtendedBluetoothDevice> = mutableListOf()

    /**
     * 单个item点击事件
     */
    private val adapterItemClickListener =
        object : ScanAdapter.OnAdapterItemClickListener {
            // The scan is stopped before connecting so scanning does not keep running while the
            // connection is made; the connecting dialog is shown before startConnect so a
            // synchronous failure in connectDevice can dismiss it.
            override fun onAdapterItemClick(device: BluetoothDevice) {
                selectedDevice = device
                scanPresenter?.stopScan()
                showConnectingDialog()
                connectDevice(device)
            }
        }


    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; results are delivered to WorkaroundAdapter(10).
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        WorkaroundAdapter(10) as ActivityResultCallback<ActivityResult>
    )

    private val scannerCallback: ScannerCallback = object : ScannerCallback() {
        override fun onNewDevice(extendedBluetoothDevice: ExtendedBluetoothDevice) {
            // A device is listed only if its name is non-empty, the name passes isYootinDevice,
            // and the list does not already contain an equal ExtendedBluetoothDevice; a device
            // that fails any check is ignored for this callback.
            if (!extendedBluetoothDevice.name.isNullOrEmpty() && YootinAppUtils.isYootinDevice(
                    extendedBluetoothDevice.name
                ) && !bluetoothInfoList.contains(extendedBluetoothDevice)
            ) {
                // Each listed device becomes the selected one until an item click sets it again.
                selectedDevice = extendedBluetoothDevice.device
                Log.i(
                    "ScanActivity",
                    "onNewDevice: " + extendedBluetoothDevice.name + "\t" + selectedDevice.toString()
                )
                Log.i(
                    "ScanActivity",
                    "onNewDevice:scanRecord--> " + toHexString(extendedBluetoothDevice.scanRecord)
                )
                Log.i("ScanActivity", "onNewDevice:custom--> ${CommonUtils.INSTANCE.parseScanRecord(extendedBluetoothDevice.scanRecord)}")
                bluetoothInfoList.add(extendedBluetoothDevice)
                // The whole list is passed on each addition rather than only the new item.
                scanAdapter?.updateData(bluetoothInfoList)
            }
        }

        override fun onAutoScanTrigger() {
        }

        override fun onScanStateChanged(i: Int) {

        }
    }

    /**
     * LaunchSyncManager 回调
     */
    private val launchSyncCallback = object : SyncCallback() {
        // Only states 258 to 261 trigger a refresh; every other state is ignored here, and
        // refreshUI then reads the manager's own connState rather than this value.
        override fun onStateChanged(state: Int) {
            when (state) {
                258,
                259,
                260,
                261,
                    -> {
                    // Any pending MSG_CONNECT_TIMEOUT on uiHandler is cancelled before the refresh
                    // is queued.
                    uiHandler.removeMessages(MSG_CONNECT_TIMEOUT)
                    // Posting through uiHandler makes refreshUI run on the main looper whichever
                    // thread reports the state.
                    uiHandler.sendMessage(uiHandler.obtainMessage(MSG_REFRESH_UI))
                }

                else -> {}
            }
        }
    }

    private val vendorModelCallback = object : DeviceEventListener() {
        // super runs first; source addresses 5, 10, 39, 7 and 8 each queue the same refresh, and
        // any other value does nothing.
        override fun onDeviceInfoChanged(
            sourceAddress: Int,
            deviceInfo: DeviceInfo
        ) {
            super.onDeviceInfoChanged(sourceAddress, deviceInfo)
            when (sourceAddress) {
                5 -> {
                    uiHandler.sendMessage(uiHandler.obtainMessage(MSG_REFRESH_UI))
                }
                10 -> {
                    uiHandler.sendMessage(uiHandler.obtainMessage(MSG_REFRESH_UI))
                }
                39 -> {
                    uiHandler.sendMessage(uiHandler.obtainMessage(MSG_REFRESH_UI))
                }
                7 -> {
                    uiHandler.sendMessage(uiHandler.obtainMessage(MSG_REFRESH_UI))
                }
                8 -> {
                    uiHandler.sendMessage(uiHandler.obtainMessage(MSG_REFRESH_UI))
                }
            }
        }
    }
    /**
     * Bound to the main looper so refreshUI can touch views and dialogs; messages other than
     * MSG_REFRESH_UI are dropped.
     */
    private val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_REFRESH_UI -> refreshUI()
            }
        }
    }

    /**
     * Formats the bytes as uppercase hex pairs.
     */
    private fun toHexString(bytes: ByteArray): String {
        // joinToString uses ", " as the default separator, and %02X formats a Byte as unsigned, so
        // bytes 0x0A and -1 give "0A, FF"; an empty array gives "".
        return bytes.joinToString {
            String.format(
                "%02X", it
            )
        }
    }

    /**
     * Builds BleConnectParams from the device and the UUID below and starts the connection through
     * BeeProManager; a nonzero startConnect result shows the failure dialog and a toast at once,
     * while zero leaves the connecting dialog up until a callback triggers refreshUI.
     */
    fun connectDevice(device: BluetoothDevice) {
        val uuidFilter = "6A24EEAB-4B65-4693-986B-3C26C352264F"
        val fallbackUuid = BleUuids.DEFAULT_UUID
        val uuidFilterUuid = UUID.fromString(uuidFilter) ?: fallbackUuid

// 创建 BleConnectParams 对象
        val connectParams = BleConnectParams(
            device,
            null,
            uuidFilterUuid,
            false,
            1
        )
        // Same lazy setup as in onCreate, so a tap works even if the manager was not created
        // there.
        if (garbeTraManager == null) {
            garbeTraManager = BeeProManager.getInstance(this)
            garbeTraManager!!.registerVendorModelCallback(vendorModelCallback)
        }
        val result = garbeTraManager!!.startConnect(connectParams)
        if (result != 0) {
            showConnectFailDialog()
            ToastCustomUtils.showFailed(this, getString(R.string.connect_failed))
        }
    }

    /**
     * Does nothing when the manager has no curDevice; otherwise connState 1 shows the connecting
     * dialog, 2 saves the device and shows the success dialog, 3 and 0 show the failure dialog,
     * and other values change nothing.
     */
    private fun refreshUI() {
        if (getLaunchSyncManager().getGarbeTraManager().curDevice == null) {

        } else {
            when (getLaunchSyncManager().getGarbeTraManager().connState) {
                1 -> {
                    showConnectingDialog()
                }

                // The MAC address is saved unconditionally, but the name is saved only where
                // reading it is allowed.
                2 -> {
                    // 保存Mac地址
                    SharedPreferencesUtils.setSharedStringData(
                        this@ScanActivity,
                        SharedPreferencesSet.BLE_MAC,
                        getLaunchSyncManager().getGarbeTraManager().curDevice.address
                    )
                    // 保存设备名称
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // From API 31 on, reading BluetoothDevice.name needs BLUETOOTH_CONNECT;
                        // without that grant the name is skipped and any previously saved name is
                        // kept.
                        if (ContextCompat.checkSelfPermission(
                                this@ScanActivity,
                                Manifest.permission.BLUETOOTH_CONNECT
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            SharedPreferencesUtils.setSharedStringData(
                                this@ScanActivity,
                                SharedPreferencesSet.DEVICE_NAME,
                                getLaunchSyncManager().getGarbeTraManager().curDevice.name
                            )
                        }
                    } else {
                        SharedPreferencesUtils.setSharedStringData(
                            this@ScanActivity,
                            SharedPreferencesSet.DEVICE_NAME,
                            getLaunchSyncManager().getGarbeTraManager().curDevice.name
                        )
                    }
                    if (connectingDialog != null && connectingDialog!!.isShowing) {
                        connectingDialog!!.dismiss()
                    }

                    // 连接成功Dialog
                    val view = LayoutInflater.from(this@ScanActivity)
                        .inflate(R.layout.dialog_connect_success, null)
                    val okButton = view.findViewById<TextView>(R.id.dialog_tv_ok)!!
                    // The dialog is created once and reused; setContentView runs only at creation,
                    // so later refreshes keep the layout inflated the first time.
                    if (connectSuccessDialog == null) {
                        connectSuccessDialog = Dialog(this@ScanActivity, R.style.ActionSheetDialogStyle)
                        connectSuccessDialog!!.setContentView(view)
                    }
                    connectSuccessDialog!!.setCancelable(false)
                    // The isShowing guard stops repeated state-2 refreshes from calling show on an
                    // open dialog.
                    if (!connectSuccessDialog!!.isShowing) connectSuccessDialog!!.show()
                    okButton.setOnClickListener(
                        ScanDialogClickListener(
                            this@ScanActivity,
                            2
                        )
                    )
                }

                3 -> {
                    showConnectFailDialog()
                }
                0 -> {
                    showConnectFailDialog()
                }
            }
        }
    }
    /**
     * Caches the singleton in launchSyncManager; after onDestroy clears the field, a later call
     * fetches the instance again.
     */
    fun getLaunchSyncManager(): LaunchSyncManager {
        if (launchSyncManager == null) {
            launchSyncManager = LaunchSyncManager.getInstance(this)
        }
        return launchSyncManager as LaunchSyncManager
    }
    /**
     * Dismisses the connecting dialog first, then reuses one failure Dialog but sets a freshly
     * inflated view on every call, so the exit (code 0) and reconnect (code 1) listeners are
     * always on the view being shown.
     */
    private fun showConnectFailDialog() {
        if (connectingDialog != null && connectingDialog!!.isShowing) connectingDialog!!.dismiss()
        // 连接失败view
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_connect_fail, null)
        val exitButton = view.findViewById<TextView>(R.id.dialog_tv_exit)!!
        val reconnectButton = view.findViewById<TextView>(R.id.dialog_tv_reconnect)!!
        if (connectFailDialog == null) {
            connectFailDialog = Dialog(this@ScanActivity, R.style.ActionSheetDialogStyle)
        }
        connectFailDialog!!.setContentView(view)
        if (!connectFailDialog!!.isShowing) connectFailDialog!!.show()
        connectFailDialog!!.setCancelable(false)
        exitButton.setOnClickListener(
            ScanDialogClickListener(
                this@ScanActivity,
                0
            )
        )
        reconnectButton.setOnClickListener(
            ScanDialogClickListener(
                this@ScanActivity,
                1
            )
        )
    }
    /**
     * Always builds a new Dialog after dismissing any visible one, so repeated calls replace the
     * connecting dialog instead of stacking copies.
     */
    fun showConnectingDialog() {
        // 连接中view
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_connecting, null)
        if (connectingDialog != null && connectingDialog!!.isShowing) connectingDialog!!.dismiss()
        connectingDialog =
            Dialog(this@ScanActivity, R.style.ActionSheetDialogStyle)
        connectingDialog!!.setContentView(view)
        val loadingView = view.findViewById<AppLoadingView>(R.id.dialog_img_connecting)!!
        if (!connectingDialog!!.isShowing) connectingDialog!!.show()
        connectingDialog!!.setCancelable(false)
        // Sets the loading view's size to 60.
        loadingView.setSize(60)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanBinding.inflate(LayoutInflater.from(this))
        setContentView(binding!!.root)

        // 同步初始化
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme))
        // Called before reading callback so the cached manager exists for the swap below.
        getLaunchSyncManager()
        // The manager has one callback slot, shared with the Home screen: keep what it held.
        previousSyncCallback = getLaunchSyncManager().callback
        getLaunchSyncManager().registerCallback(launchSyncCallback)
        if (garbeTraManager == null) {
            garbeTraManager = BeeProManager.getInstance(this)
            garbeTraManager!!.registerVendorModelCallback(vendorModelCallback)
        }
        // GlobalGatt is initialised only when no instance exists yet.
        if (GlobalGatt.getInstance() == null) {
            GlobalGatt.initial(this)
            GlobalGatt.getInstance()
        }

        // The back arrow reuses ScanDialogClickListener with code 3.
        binding?.ivBack?.setOnClickListener(ScanDialogClickListener(this, 3))
        val params =
            ScannerParams(17)

        //设置扫描周期
        params.scanPeriod = 5000
        // Must be created here because onResume dereferences scanPresenter with !!, and onCreate
        // always runs before onResume.
        scanPresenter = LeScannerPresenter(this@ScanActivity, params, scannerCallback)
        scanAdapter = ScanAdapter(bluetoothInfoList)
        binding!!.recyclerViewScan.layoutManager = LinearLayoutManager(this)
        binding!!.recyclerViewScan.adapter = scanAdapter
        scanAdapter?.setOnAdapterStateChangeListener(adapterItemClickListener)
    }

    /**
     * Unregisters both callbacks, destroys the sync manager, restores the earlier sync callback,
     * drops queued refreshes so refreshUI cannot run after teardown, and shuts down the scanner.
     */
    override fun onDestroy() {
        super.onDestroy()
        getLaunchSyncManager().unregisterCallback()
        if (garbeTraManager != null) garbeTraManager!!.unregisterVendorModelCallback(
            vendorModelCallback
        )

        if (launchSyncManager != null) {
            launchSyncManager!!.destroy()
            launchSyncManager = null
        }
        // Goes through getInstance instead of the field because launchSyncManager was nulled just
        // above; restoring after destroy leaves the earlier callback registered on the instance
        // getInstance returns next.
        previousSyncCallback?.let { LaunchSyncManager.getInstance(this).registerCallback(it) }
        uiHandler.removeMessages(MSG_REFRESH_UI)
        scanPresenter?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Checks run only while not scanning, so each resume without an active scan repeats them;
        // a disabled adapter is handled before location is checked.
        if (!scanPresenter!!.isScanning) {
            if (!isBLEEnabled) {
                redirect2EnableBT()
            } else {
                if (!isLocationEnabled()) {
                    // Without location services the scan is not started; the dialog offers cancel
                    // (ScanDialogButtonListener(0)) or settings (ButtonClickListener code 3) and
                    // cannot be dismissed by back or an outside tap.
                    val dialog = AlertDialog.Builder(this)
                    dialog.setTitle(resources.getString(R.string.text_tip))
                    dialog.setMessage(resources.getString(R.string.text_request_gps))
                    dialog.setNegativeButton(
                        resources.getString(
                            R.string.common_cancel
                        ), ScanDialogButtonListener(0)
                    )
                    dialog.setPositiveButton(
                        resources.getString(R.string.text_settings),
                        ButtonClickListener(this, 3)
                    )
                    dialog.setCancelable(false)
                    dialog.show()
                } else {
                    // The scan animation is loaded with Glide just before scanning starts.
                    Glide.with(this).load(R.drawable.scan).into(
                        binding!!.imgScan
                    )
                    scanPresenter?.startScan()
                }
            }
        }
    }

    /**
     * MSG_REFRESH_UI and MSG_CONNECT_TIMEOUT are the message codes uiHandler works with: the first
     * is the only one it handles, the second is only removed.
     */
    companion object{
        /**
         * These codes only need to be distinct among the messages handled by uiHandler.
         */
        const val MSG_REFRESH_UI = 1105

        const val MSG_CONNECT_TIMEOUT = 1106
    }
}
