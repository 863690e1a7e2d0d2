/*
 * A Bluetooth LE device picker built on BaseBluetoothScannerActivity. It drives an
 * LeScannerPresenter that is created in onCreate with the base class's scannerParams and
 * scanCallback. Scanning starts in onResume and from the scan menu item. It stops in onPause, on
 * back navigation and from the stop item. The first device reported through onDeviceFound ends the
 * activity with RESULT_OK. The result Intent carries the device, its raw scan record, the parsed
 * local name when parsing succeeds, and a device_hogp flag.
 */
package com.realsil.sdk.support.scanner

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.res.ViewIds
import com.realsil.sdk.core.bluetooth.compat.BluetoothUuidCompat
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice
import com.realsil.sdk.core.bluetooth.scanner.LeScannerPresenter
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord

class LeScannerActivity : BaseBluetoothScannerActivity() {
    private var presenter: LeScannerPresenter? = null

    override fun getDeviceList(): List<ExtendedBluetoothDevice> {
        // The presenter's pairedDevices are cast to the list type the base class expects. This
        // needs onCreate to have run first.
        return presenter!!.pairedDevices as List<ExtendedBluetoothDevice>
    }

    override fun onScanStarted() {
        // This pushes the current scannerParams to the presenter each time the base class reports
        // a scan start.
        presenter?.setScannerParams(scannerParams)
    }

    override fun onDeviceFound(device: ExtendedBluetoothDevice) {
        deviceFound = true
        // Scanning stops before the result is built because the activity finishes right after.
        presenter?.scanDevice(false)
        var isHogp = false
        val data = Intent()
        data.putExtra("device", device.device)
        data.putExtra("scanRecord", device.scanRecord)
        // If parsing returns null, localName is left out and device_hogp stays false.
        val record = SpecScanRecord.parseFromBytes(device.scanRecord)
        if (record != null) {
            if (record.serviceUuids != null) {
                // isHogp is true only when the advertised service UUIDs include
                // BluetoothUuidCompat.HOGP.
                isHogp = record.serviceUuids.contains(BluetoothUuidCompat.HOGP)
            }
            data.putExtra("localName", record.deviceName)
        }
        data.putExtra("device_hogp", isHogp)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun isScanning(): Boolean =
        presenter != null && presenter!!.isScanning

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LeScannerPresenter(this, scannerParams, scanCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            presenter?.scanDevice(false)
            onBackPressedDispatcher.onBackPressed()
        } else if (id == ViewIds.menu_scan) {
            startScan()
        } else if (id == ViewIds.menu_stop) {
            presenter?.scanDevice(false)
        } else if (id == ViewIds.menu_scan_filter) {
            startSettings("rtk.action.settings.BT_LE_SCAN_FILTER")
        }
        return true
    }

    override fun onPause() {
        // Scanning stops before super.onPause, and onResume starts it again through startScan.
        presenter?.scanDevice(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startScan()
    }

    @Synchronized
    private fun startScan() {
        // When Bluetooth is off, the user is redirected to enable it and the method returns
        // without refreshing or scanning.
        if (!presenter!!.isBluetoothEnabled) {
            if (!presenter!!.isBluetoothEnabled) {
                redirect2EnableBT()
                return
            }
        }
        // The displayed list is refreshed from the presenter before a new scan starts.
        refreshDeviceList()
        presenter!!.scanDevice(true)
    }
}
