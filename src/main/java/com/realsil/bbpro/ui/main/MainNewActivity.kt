/*
 * Hosts the main tabs and handles the connection to the saved earbud. onCreate sets up a
 * non-swipeable ViewPager2 with tabs, creates the BeeProManager and registers mManagerCallback,
 * then starts the sync manager, Bluetooth and profile registration. Each service or state change
 * from the manager runs checkDeviceState, which does nothing without a saved MAC and otherwise
 * hides the progress bar for certain states. onStart rechecks state, asks for Bluetooth if BLE is
 * off, and reconnects when the manager's connected device matches the saved MAC but is not
 * connected; a successful connect stores the address and name.
 */
package com.realsil.bbpro.ui.main

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.realsil.bbpro.R
import com.realsil.bbpro.sync.GlobalSyncManager
import com.realsil.bbpro.ui.view.MyViewPagerAdapter
import com.realsil.bbpro.utils.CommonUtils
import com.realsil.bbpro.utils.RunActivityManager
import com.realsil.bbpro.utils.SharedPreferencesSet
import com.realsil.bbpro.utils.SharedPreferencesUtils
import com.realsil.bbpro.utils.StatusBarUtils
import com.realsil.bbpro.utils.ToastCustomUtils
import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient
import com.realsil.sdk.bbpro.BeeProManager
import com.realsil.sdk.bbpro.BumblebeeCallback
import com.realsil.sdk.core.bluetooth.BluetoothProfileManager
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.support.base.BaseActivity

import connection.BleConnectParams
import ble.BleUuids

import app.callback2.CallbackDispatcher

class MainNewActivity : BaseActivity() {

    companion object {
        private const val defaultFlag:Int = 0
    }
    private var garbeTraManager: BeeProManager? = null
    /*
    * 获取 BeeProManager
    * @return  BeeProManager
    */
    fun getGarbeTraManager(): BeeProManager {
        if (null == this.garbeTraManager) {
            garbeTraManager = BeeProManager.getInstance(this)
            garbeTraManager!!.addManagerCallback(mManagerCallback)
        }
        return this.garbeTraManager!!
    }
    /**
     * Both connection-service and state changes funnel into checkDeviceState.
     */
    private val mManagerCallback = object : BumblebeeCallback() {
        override fun onServiceConnectionStateChanged(connected: Boolean) {
            super.onServiceConnectionStateChanged(connected)
            checkDeviceState()
        }

        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            checkDeviceState()
        }
    }
    /**
     * Synchronized because it runs from manager callbacks and from onStart; exceptions, including
     * those from the manager, are logged and swallowed.
     */
    @Synchronized
    private fun checkDeviceState() {
        try {
            ZLogger.v(
                String.format(
                    "checkState, connState=0x%04X, state=0x%04X",
                    getGarbeTraManager().connState,
                    getGarbeTraManager().state
                )
            )
            val currentBleMac: String? = SharedPreferencesUtils.getSharedStringData(
                this@MainNewActivity!!,
                SharedPreferencesSet.BLE_MAC
            )
            // Without a saved MAC the current state is not acted on.
            if (CommonUtils.INSTANCE.isEmpty(currentBleMac)) {
                return
            }
            // With no current device the progress bar is hidden; with a device, only states 257,
            // 260, 264 and 265 hide it, and 264 also initializes hearing-aid parameters.
            if (getGarbeTraManager().getCurDevice() == null) {
                cancelProgressBar()
            } else {
                when (getGarbeTraManager().state) {
                    257, 260 -> cancelProgressBar()
                    264 -> {
                        ZLogger.v("enter device page")
                        cancelProgressBar()
                        HearingAidModelClient.getInstance().initHearingAidParam()
                    }

                    265 -> {
                        cancelProgressBar()
                        // For 265, connection state 2 only adds a log line; the progress bar is
                        // hidden either way.
                        if (getGarbeTraManager().connState == 2) {
                            ZLogger.v("enter device page")
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            ZLogger.w(e.toString())
        }
    }
    /**
     * Shows progress, then starts a connection with the fixed UUID below; since that UUID is never
     * null, the default service UUID is not used.
     */
    private fun connectDevice(bluetoothDevice: BluetoothDevice) {
        showProgressBar(getString(R.string.connect_device, bluetoothDevice.address))
        val serviceUuid: java.util.UUID = BleUuids.DEFAULT_UUID
        val bondRequiredUuid =
            java.util.UUID.fromString("6A24EEAB-4B65-4693-986B-3C26C352264F")
        val connectParams: BleConnectParams = BleConnectParams(
            bluetoothDevice,
            null,
            (if (null != bondRequiredUuid) bondRequiredUuid else serviceUuid)!!, false, 1
        )
        val code = getGarbeTraManager().startConnect(connectParams)
        // A non-zero code from startConnect gets only a warning; on 0 the address and name are
        // saved, which is what checkDeviceState and onStart later compare against.
        if (code != 0) {
            ToastCustomUtils.showWarning(
                this@MainNewActivity,
                getString(R.string.connect_failed)
            )
        } else {
            Log.i("TAG", "connect: deviceName-->" + getGarbeTraManager().deviceName)
            SharedPreferencesUtils.setSharedStringData(
                this@MainNewActivity,
                SharedPreferencesSet.BLE_MAC,
                bluetoothDevice.address
            )
            SharedPreferencesUtils.setSharedStringData(
                this@MainNewActivity,
                SharedPreferencesSet.DEVICE_NAME,
                bluetoothDevice.name
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_new)

        val viewPager = findViewById<ViewPager2>(R.id.mViewPager)!!
        val tabLayout = findViewById<TabLayout>(R.id.mainTabLayout)!!
        // Swipes are disabled so pages change only through the tabs.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = MyViewPagerAdapter(this)
        TabLayoutMediator(tabLayout, viewPager, false, CallbackDispatcher(8,this)).attach()
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme))
         // Created here so mManagerCallback is registered before onStart calls checkDeviceState
         // and reads garbeTraManager directly.
         getGarbeTraManager()
        GlobalSyncManager.getInstance(this)

        initBluetooth()
        BluetoothProfileManager.getInstance().registerProfiles();
        // Pushed onto the activity stack that other screens use to finish everything except this
        // activity.
        RunActivityManager.getInstance().pushActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        RunActivityManager.getInstance().remove(this)
        // Removes the callback only if the manager was created, matching the registration in
        // getGarbeTraManager.
        if (null != garbeTraManager) {
            garbeTraManager!!.removeManagerCallback(mManagerCallback)
        }
    }

    override fun onEnableBluetoothCompleted(success: Boolean) {
        super.onEnableBluetoothCompleted(success)
        // Without Bluetooth the screen closes after a warning.
        if (!success) {
            ToastCustomUtils.showWarning(this, getString(R.string.bt_not_enabled))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        try {
            super.onStart()
            checkDeviceState()
            // With BLE on, a reconnect happens only if a MAC is saved, the manager reports a
            // connected device with that address, and isConnected is false.
            if (!isBLEEnabled) {
                redirect2EnableBT()
            } else {
                val currentBleMac: String? = SharedPreferencesUtils.getSharedStringData(
                    this@MainNewActivity!!,
                    SharedPreferencesSet.BLE_MAC
                )
                if (CommonUtils.INSTANCE.isEmpty(currentBleMac)) {
                    return
                }
                if (null != garbeTraManager) {
                    val device = garbeTraManager!!.connectedDevice
                    if (null != device && !garbeTraManager!!.isConnected() && device.address == currentBleMac) {
                        connectDevice(device)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            ZLogger.w(e.toString())
        }
    }
}
