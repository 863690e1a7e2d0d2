// Stand-in for the maker's DFU SDK com.realsil.sdk.dfu.utils.DfuAdapter: connects to the simulated
// device (stubs' SimulatedDevice) for an update, sends it the OTA file in packets and activates the
// new image; its callbacks come on the main thread, as the app's handlers (dialogs) need.
package com.realsil.sdk.dfu.utils;

import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.simulator.SimulatedDevice;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs the update against the in-process SimulatedDevice instead of a Bluetooth device.
 * connectDevice accepts only that device's address. startOtaProcedure reads the file on a worker
 * thread in packets of the configured size and only reports progress. activeImage then sets the
 * simulated firmware version to the file's first four bytes (little endian) and reports a
 * disconnect. Callbacks are posted to the main looper and are dropped once destroy clears the
 * callback. Calls must come in order: initialize, then connectDevice, then startOtaProcedure after
 * STATE_PREPARED, then activeImage after PROGRESS_PENDING_ACTIVE_IMAGE. abort ends a transfer
 * without any error callback.
 */
public abstract class DfuAdapter {
    public static final int STATE_INIT_OK = 0x0102;
    public static final int STATE_PREPARED = 0x020F;
    public static final int STATE_DISCONNECTED = 0x1001;

    public static final int PROGRESS_IMAGE_ACTIVE_SUCCESS = 0x0102;
    public static final int PROGRESS_STARTED = 0x0202;
    public static final int PROGRESS_PREPARE_OTA_ENVIRONMENT = 0x0205;
    public static final int PROGRESS_REMOTE_ENTER_OTA = 0x0206;
    public static final int PROGRESS_START_DFU_PROCESS = 0x0209;
    public static final int PROGRESS_PENDING_ACTIVE_IMAGE = 0x020B;
    public static final int PROGRESS_START_ACTIVE_IMAGE = 0x020C;

    /** onError types: 0 connection (codes of R.array.connection_error_code), 1 the update. */
    public static final int ERROR_TYPE_CONNECTION = 0;
    public static final int ERROR_TYPE_OTA = 1;
    public static final int ERROR_DEVICE_NOT_FOUND = 0x0105;
    public static final int ERROR_FILE_READ = 0x0201;

    /** The OTA protocol of the simulated device's SPP channel. */
    public static final int PROTOCOL_TYPE_SPP = 0x0010;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile DfuHelperCallback callback;
    private volatile OtaDeviceInfo otaDeviceInfo;
    private volatile boolean aborted;
    /** Image version of the file sent, waiting for activeImage. */
    private volatile Integer pendingImageVersion;

    public boolean initialize(DfuHelperCallback callback) {
        this.callback = callback;
        aborted = false;
        notifyStateChanged(STATE_INIT_OK);
        return true;
    }

    public boolean connectDevice(ConnectParams params) {
        new Thread(() -> {
            SimulatedDevice device = SimulatedDevice.INSTANCE;
            if (params.getAddress() == null || !params.getAddress().equalsIgnoreCase(device.address)) {
                notifyError(ERROR_TYPE_CONNECTION, ERROR_DEVICE_NOT_FOUND);
                return;
            }
            otaDeviceInfo = new OtaDeviceInfo(PROTOCOL_TYPE_SPP, device.getFirmwareVersion());
            notifyStateChanged(STATE_PREPARED);
        }, "SppDfuConnect").start();
        return true;
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    /** Starts sending the configured file; false when not connected or the file cannot be read. */
    public boolean startOtaProcedure(DfuConfig config, OtaDeviceInfo deviceInfo, boolean notify) {
        if (callback == null || otaDeviceInfo == null || config.getBinParameters() == null) {
            return false;
        }
        String path = config.getBinParameters().getFilePath();
        if (path == null || !new java.io.File(path).canRead()) {
            ZLogger.w("OTA file not readable: " + path);
            return false;
        }
        aborted = false;
        new Thread(() -> sendFile(config, path), "SppDfuTransfer").start();
        return true;
    }

    private void sendFile(DfuConfig config, String path) {
        notifyProcessState(PROGRESS_STARTED, null);
        notifyProcessState(PROGRESS_PREPARE_OTA_ENVIRONMENT, null);
        notifyProcessState(PROGRESS_REMOTE_ENTER_OTA, null);
        long start = System.currentTimeMillis();
        notifyProcessState(PROGRESS_START_DFU_PROCESS, new Throughput(0, 0));
        java.io.File file = new java.io.File(path);
        long total = file.length();
        long sent = 0;
        int version = 0;
        byte[] packet = new byte[Math.max(1, config.getMaxPacketSize())];
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while (!aborted && (n = in.read(packet)) > 0) {
                // the image header: its version, little endian, in the first four bytes
                for (int i = 0; i < n && sent + i < 4; i++) {
                    version |= (packet[i] & 0xFF) << (8 * (sent + i));
                }
                sent += n;
                final long done = sent;
                post(cb -> cb.onProgressChanged(new DfuProgressInfo(0, 1, done, total)));
            }
        } catch (IOException e) {
            ZLogger.w(e.toString());
            notifyError(ERROR_TYPE_OTA, ERROR_FILE_READ);
            return;
        }
        if (aborted) {
            return;
        }
        ZLogger.v("sent " + sent + " bytes in " + (System.currentTimeMillis() - start) + " ms");
        pendingImageVersion = version;
        notifyProcessState(PROGRESS_PENDING_ACTIVE_IMAGE, new Throughput(sent, System.currentTimeMillis() - start));
    }

    /** Activates the image just sent (true), or leaves the running image as it is (false). */
    public boolean activeImage(boolean enable) {
        Integer version = pendingImageVersion;
        if (version == null) {
            return false;
        }
        pendingImageVersion = null;
        if (enable) {
            notifyProcessState(PROGRESS_START_ACTIVE_IMAGE, null);
            SimulatedDevice.INSTANCE.setFirmwareVersion(version);
        }
        notifyProcessState(PROGRESS_IMAGE_ACTIVE_SUCCESS, null);
        // the device restarts: the update link is gone
        otaDeviceInfo = null;
        notifyStateChanged(STATE_DISCONNECTED);
        return true;
    }

    public void abort() {
        aborted = true;
        pendingImageVersion = null;
    }

    public void destroy() {
        callback = null;
        otaDeviceInfo = null;
    }

    private void notifyStateChanged(int state) {
        post(cb -> cb.onStateChanged(state));
    }

    private void notifyProcessState(int state, Throughput throughput) {
        post(cb -> cb.onProcessStateChanged(state, throughput));
    }

    private void notifyError(int type, int code) {
        post(cb -> cb.onError(type, code));
    }

    private interface Call {
        void on(DfuHelperCallback callback);
    }

    private void post(Call call) {
        mainHandler.post(() -> {
            DfuHelperCallback cb = callback;
            if (cb != null) {
                call.on(cb);
            }
        });
    }

    public abstract static class DfuHelperCallback {
        public void onStateChanged(int state) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onProgressChanged(DfuProgressInfo progressInfo) {
        }

        public void onError(int type, int code) {
        }
    }
}
