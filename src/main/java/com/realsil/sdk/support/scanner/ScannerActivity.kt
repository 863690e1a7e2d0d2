/*
 * A Bluetooth LE device picker on BaseBluetoothScannerActivity. It drives an LeScannerPresenter
 * that is created in onCreate from the base class's scannerParams and scanCallback. onResume and
 * the scan menu item start scanning. onPause, back navigation and the stop item end it. Several of
 * these calls use presenter!!, so they rely on onCreate having set the presenter. The first device
 * found finishes the activity with RESULT_OK. The result holds the device, its scan record, its
 * local name when the record parses, and device_hogp.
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

class ScannerActivity : BaseBluetoothScannerActivity() {
    private var presenter: LeScannerPresenter? = null

    override fun getDeviceList(): List<ExtendedBluetoothDevice> {
        // The presenter's pairedDevices are cast to the list type the base class asks for.
        return presenter!!.pairedDevices as List<ExtendedBluetoothDevice>
    }

    override fun onScanStarted() {
        // The presenter receives the latest scannerParams whenever the base class signals a scan
        // start.
        presenter?.setScannerParams(scannerParams)
    }

    override fun onDeviceFound(device: ExtendedBluetoothDevice) {
        deviceFound = true
        var hogp = false
        // Scanning stops before the result Intent is built because the activity finishes right
        // after.
        presenter!!.scanDevice(false)
        val data = Intent()
        data.putExtra("device", device.device)
        data.putExtra("scanRecord", device.scanRecord)
        // A null record leaves localName unset and keeps hogp false.
        val record = SpecScanRecord.parseFromBytes(device.scanRecord)
        if (null != record) {
            if (record.serviceUuids != null) {
                // hogp is true only if the advertised service UUID list contains
                // BluetoothUuidCompat.HOGP.
                hogp = record.serviceUuids.contains(BluetoothUuidCompat.HOGP)
            }
            data.putExtra("localName", record.deviceName)
        }
        data.putExtra("device_hogp", hogp)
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
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            presenter!!.scanDevice(false)
            onBackPressedDispatcher.onBackPressed()
        } else if (itemId == ViewIds.menu_scan) {
            startScan()
        } else if (itemId == ViewIds.menu_stop) {
            presenter!!.scanDevice(false)
        } else if (itemId == ViewIds.menu_scan_filter) {
            startSettings("rtk.action.settings.BT_LE_SCAN_FILTER")
        }
        return true
    }

    override fun onPause() {
        // Scanning stops before super.onPause; onResume restarts it through startScan.
        presenter!!.scanDevice(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startScan()
    }

    @Synchronized
    private fun startScan() {
        // When Bluetooth is off, the user is redirected to enable it and the method returns
        // without scanning.
        if (!presenter!!.isBluetoothEnabled) {
            if (!presenter!!.isBluetoothEnabled) {
                redirect2EnableBT()
                return
            }
        }
        // The list is refreshed from the presenter before scanDevice(true) starts a new scan.
        refreshDeviceList()
        presenter!!.scanDevice(true)
    }
}
