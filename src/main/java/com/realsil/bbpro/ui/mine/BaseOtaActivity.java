package com.realsil.bbpro.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.realsil.bbpro.R;
import com.realsil.bbpro.databinding.ActivityOtaBinding;
import com.realsil.bbpro.ui.dialog.AppPromptDialog;
import com.realsil.bbpro.ui.dialog.BaseOtaDialog;
import com.realsil.bbpro.utils.FileUtils;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.dfu.model.BinParameters;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.support.base.BaseViewBindingActivity;
import com.realsil.sdk.support.ui.RtkProcessDialog;
import com.realsil.sdk.support.ui.TimeoutDialog;

import app.ota.listeners.DialogConfirmListener;

/**
 * The firmware update screen without its transport: Check (initialize) readies the DFU adapter,
 * which reports STATE_INIT_OK (message 2: connect), then the device's image (message 6: show its
 * version and offer the OTA file that HomeFragment copied for this device); the subclass sends
 * the file and follows the adapter's callbacks.
 */
public abstract class BaseOtaActivity<T extends DfuAdapter> extends BaseViewBindingActivity<ActivityOtaBinding> {
    public static final String EXTRA_KEY_BT_ADDR = "bt_addr";
    public static final String EXTRA_KEY_BT_DEVICE_NAME = "bluetoothDeviceName";

    public String btAddress;
    public String mDeviceName = "";
    public String otaFilePath;
    public BeeProManager garbeTraManager;
    public final DfuConfig dfuConfig = new DfuConfig();
    public OtaDeviceInfo deviceInfo;
    /** The OTA file matched to the device at the last check; null until then. */
    public BinParameters binInfo;

    public RtkProcessDialog processDialog;
    public TimeoutDialog timeoutDialog;
    public AppPromptDialog promptDialog;
    public BaseOtaDialog otaDialog;

    public boolean otaBusy;
    public boolean otaStarted;
    public boolean promptPending;
    public int otaStep;

    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 2:
                    autoConnectDevice();
                    break;
                case 6:
                    cancelProgressBar();
                    checkStatus();
                    if (deviceInfo != null && !otaBusy) {
                        offerUpdate();
                    }
                    break;
                case 7:
                    showProgressBar(getString(R.string.rtk_dfu_state_connect_ota_remote));
                    break;
                default:
                    break;
            }
        }
    };

    public BaseOtaActivity() {
        super(ActivityOtaBinding::inflate);
    }

    public abstract T getDfuHelper();

    public abstract void setGUI();

    /** Check: readies the adapter; the rest follows its callbacks. */
    public abstract void initialize();

    public abstract void startOtaProcess();

    /** Connects the adapter to the device (the subclass says over what). */
    public void autoConnectDevice() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btAddress = getIntent().getStringExtra(EXTRA_KEY_BT_ADDR);
        String name = getIntent().getStringExtra(EXTRA_KEY_BT_DEVICE_NAME);
        mDeviceName = name == null ? "" : name;
        otaFilePath = FileUtils.getOtaFile(otaFileName(mDeviceName));
        setGUI();
        checkStatus();
    }

    /** The file HomeFragment copied for this device (YootinAppUtils), by its name. */
    private String otaFileName(String deviceName) {
        if (deviceName.contains("Aid5")) {
            return "f_aid5_ota.bin";
        } else if (deviceName.contains("Aid6")) {
            return "f_aid6_ota.bin";
        } else if (deviceName.contains("ZT-G01")) {
            BeeProManager manager = BeeProManager.getInstance(this);
            return manager.getDeviceInfo().wrapperRwsInfo().isRws ? "ZT_G01.bin" : "zt_g01_single_ota.bin";
        }
        return "f_aid_ota.bin";
    }

    /** Shows the device's version once read and lets Check run while no update does. */
    public void checkStatus() {
        getBinding().btnCheck.setEnabled(!otaBusy);
        getBinding().tvOtaName.setText(deviceInfo == null ? mDeviceName
                : getString(R.string.ota_device_version, mDeviceName, deviceInfo.getAppVersionName()));
    }

    /** Offers the device's OTA file, or says there is none. */
    private void offerUpdate() {
        if (binInfo == null && FileUtils.isFileExist(otaFilePath)) {
            binInfo = new BinParameters.Builder().filePath(otaFilePath).build();
        }
        if (binInfo == null) {
            if (otaDialog == null) {
                otaDialog = new BaseOtaDialog(this);
                otaDialog.setOnConfirmListener(new DialogConfirmListener(this, 0));
            }
            otaDialog.show();
            return;
        }
        if (promptDialog == null) {
            promptDialog = new AppPromptDialog(this);
            promptDialog.setOnConfirmListener(() -> {
                promptDialog.dismiss();
                startOtaProcess();
            });
        }
        promptDialog.show();
        promptDialog.setConfirmText(R.string.ota_start);
        promptDialog.setStatusText(getString(R.string.ota_update_prompt, mDeviceName, deviceInfo.getAppVersionName()));
    }
}
