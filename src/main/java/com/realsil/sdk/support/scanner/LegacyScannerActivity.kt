/*
 * A device picker built on BaseBluetoothScannerActivity. It drives a LegacyScannerPresenter
 * through startScan and stopScan calls. The presenter is created in onCreate with the base class's
 * scannerParams and scanCallback, so the presenter!! calls need onCreate to have run. Scanning
 * starts in onResume and from the scan menu item. It stops on pause, back and the stop item. The
 * first found device finishes the activity with RESULT_OK and an Intent holding the device, its
 * scan record and, when the record parses, its local name. Unlike the LE pickers, it sends no
 * device_hogp extra.
 */
package com.realsil.sdk.support.scanner

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.res.ViewIds
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice
import com.realsil.sdk.core.bluetooth.scanner.LegacyScannerPresenter
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord

class LegacyScannerActivity : BaseBluetoothScannerActivity() {
    private var presenter: LegacyScannerPresenter? = null

    override fun getDeviceList(): List<ExtendedBluetoothDevice> {
        // The presenter's pairedDevices are cast to the list type the base class requires.
        return presenter!!.pairedDevices as List<ExtendedBluetoothDevice>
    }

    override fun onScanStarted() {
        presenter?.setScannerParams(scannerParams)
    }

    override fun onDeviceFound(device: ExtendedBluetoothDevice) {
        deviceFound = true
        // Scanning stops before the result is returned because finish() follows immediately.
        presenter?.stopScan()
        val data = Intent()
        data.putExtra("device", device.device)
        data.putExtra("scanRecord", device.scanRecord)
        // When parsing returns null, the Intent carries only the device and the raw scan record.
        val record = SpecScanRecord.parseFromBytes(device.scanRecord)
        if (record != null) {
            data.putExtra("localName", record.deviceName)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    override fun isScanning(): Boolean =
        presenter != null && presenter!!.isScanning

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LegacyScannerPresenter(this, scannerParams, scanCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            presenter!!.stopScan()
            onBackPressedDispatcher.onBackPressed()
        } else if (id == ViewIds.menu_scan) {
            startScan()
        } else if (id == ViewIds.menu_stop) {
            presenter!!.stopScan()
        } else if (id == ViewIds.menu_scan_filter) {
            // This opens the filter settings action specific to this scanner rather than the LE
            // one.
            startSettings("rtk.action.settings.BT_SCAN_FILTER")
        }
        return true
    }

    override fun onPause() {
        // Scanning stops before super.onPause. onResume restarts it.
        presenter?.stopScan()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startScan()
    }

    @Synchronized
    private fun startScan() {
        // When Bluetooth is disabled, redirect2EnableBT is called and no scan starts.
        if (!presenter!!.isBluetoothEnabled) {
            if (!presenter!!.isBluetoothEnabled) {
                redirect2EnableBT()
                return
            }
        }
        // The device list is refreshed from the presenter before startScan begins a new scan.
        refreshDeviceList()
        presenter!!.startScan()
    }
}
