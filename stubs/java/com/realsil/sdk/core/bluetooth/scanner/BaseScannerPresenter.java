// Stand-in for the maker's SDK scanner presenter base (com.realsil.sdk.core.bluetooth.scanner):
// scans by reporting the simulated device (com.realsil.sdk.simulator.SimulatedDevice) when it
// passes the ScannerParams, on the main thread, for one scan period.
package com.realsil.sdk.core.bluetooth.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.simulator.SimulatedDevice;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseScannerPresenter {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCANNING = 2;
    private static final long RESULT_DELAY = 300;

    protected final Context context;
    private ScannerParams scannerParams;
    private ScannerCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = STATE_IDLE;

    private final Runnable reportResult = new Runnable() {
        @Override
        public void run() {
            SimulatedDevice sim = SimulatedDevice.INSTANCE;
            ExtendedBluetoothDevice result = new ExtendedBluetoothDevice(sim.getBluetoothDevice(), sim.name,
                    sim.rssi, false, sim.getScanRecord());
            if (state == STATE_SCANNING && callback != null && (scannerParams == null || scannerParams.accepts(result))) {
                callback.onNewDevice(result);
            }
        }
    };

    private final Runnable periodEnd = new Runnable() {
        @Override
        public void run() {
            setState(STATE_IDLE);
        }
    };

    protected BaseScannerPresenter(Context context, ScannerParams scannerParams, ScannerCallback callback) {
        this.context = context;
        this.scannerParams = scannerParams;
        this.callback = callback;
    }

    public void setScannerParams(ScannerParams scannerParams) {
        this.scannerParams = scannerParams;
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isScanning() {
        return state == STATE_SCANNING;
    }

    /** Starts (true) or stops (false) a scan; returns whether the request was taken. */
    public boolean scanDevice(boolean enable) {
        handler.removeCallbacks(reportResult);
        handler.removeCallbacks(periodEnd);
        if (!enable) {
            setState(STATE_IDLE);
            return true;
        }
        if (!isBluetoothEnabled()) {
            return false;
        }
        setState(STATE_SCANNING);
        handler.postDelayed(reportResult, RESULT_DELAY);
        handler.postDelayed(periodEnd, scannerParams != null ? scannerParams.getScanPeriod() : 10000);
        return true;
    }

    public boolean startScan() {
        return scanDevice(true);
    }

    public boolean stopScan() {
        return scanDevice(false);
    }

    /** The adapter's bonded devices as scan results. */
    public List<ExtendedBluetoothDevice> getPairedDevices() {
        List<ExtendedBluetoothDevice> list = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.getBondedDevices() != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                list.add(new ExtendedBluetoothDevice(device, device.getName(), -1000, true, null));
            }
        }
        return list;
    }

    public void onDestroy() {
        scanDevice(false);
        callback = null;
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (callback != null) {
                callback.onScanStateChanged(newState);
            }
        }
    }
}
