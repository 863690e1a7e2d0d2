/*
 * Runs a firmware update of an audio device over an SPP DFU adapter, inside the flow that
 * BaseOtaActivity provides. setGUI fills the header and picks a device picture from the stored
 * device name and company id. initialize sets up the transfer channel and registers
 * mDfuHelperCallback with the adapter. startOtaProcess checks battery levels, shows a progress
 * dialog, fills dfuConfig and asks the adapter to start. The adapter reports back through the
 * callback, which turns state codes into dialog messages, forwards progress to the dialog and
 * posts numbered messages to messageHandler; otaBusy guards whether a 4097 state may reset the
 * cached device info.
 */
package com.realsil.bbpro.ui.mine

import android.os.Bundle
import codec.DisplayFieldCache
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.realsil.bbpro.R
import com.realsil.bbpro.utils.SharedPreferencesSet
import com.realsil.bbpro.utils.SharedPreferencesUtils
import com.realsil.bbpro.utils.ToastCustomUtils
import com.realsil.sdk.bbpro.BeeProManager
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.bbpro.R as DfuR
import com.realsil.sdk.dfu.model.BinParameters
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.utils.ConnectParams
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.SppDfuAdapter
import com.realsil.sdk.support.ui.RtkProcessDialog
import com.realsil.sdk.support.ui.TimeoutDialog
import app.dfu.DfuPreferenceStore
import kotlin.math.min
import app.ota.listeners.DialogCancelListener
import app.ota.listeners.DialogClickListener
import app.ota.listeners.OtaClickListener
import app.sync.DeviceInfoSyncManager

class OtaActivity : BaseOtaActivity<SppDfuAdapter>() {
    /**
     * Creates the adapter lazily and caches it in sppDfuAdapter, so later calls reuse one instance
     * until onDestroy clears the field.
     */
    override fun getDfuHelper(): SppDfuAdapter? {
        if (sppDfuAdapter == null) {
            sppDfuAdapter = SppDfuAdapter.getInstance(this)
        }
        return sppDfuAdapter
    }

    override fun setGUI() {
        binding.head.headTitleTv.setText(R.string.firmware_update)
        binding.head.imgBack.setOnClickListener(OtaClickListener(this, DEFAULT_VALUE))
        binding.btnCheck.setOnClickListener(OtaClickListener(this, 1))
        binding.tvOtaName.text = mDeviceName
        // The company id defaults to 0 when none is stored, and 0 falls through to the plain f_aid
        // picture in both company switches below.
        val companyId = SharedPreferencesUtils.getSharedIntData(this, SharedPreferencesSet.COMPANY_ID, 0);
        // The first matching branch wins, so a name containing both "Aid5" and "Aid8" gets the
        // Aid5 picture. "F-Aid" must match exactly, while the other names match as substrings. A
        // name that matches none leaves the background unchanged.
        if (mDeviceName.contains("Aid5")) {
            binding.imgDevice.setBackgroundResource(R.mipmap.f_aid5)
        } else if (mDeviceName.contains("Aid6")) {
            binding.imgDevice.setBackgroundResource(R.mipmap.f_aid6)
        } else if (mDeviceName.contains("Aid8")) {
            binding.imgDevice.setBackgroundResource(R.mipmap.f_aid8)
        } else if (mDeviceName.contains("UFO5")) {
            binding.imgDevice.setBackgroundResource(R.mipmap.ufo5)
        } else if (mDeviceName == "F-Aid") {
            when (companyId) {
                8209,
                8210,
                8211,
                8212 -> {
                    binding.imgDevice.setBackgroundResource(R.mipmap.f_aid_skip)
                }

                else -> {
                    binding.imgDevice.setBackgroundResource(R.mipmap.f_aid)
                }
            }
        } else if (mDeviceName.contains("ZT-G01")) {
            when (companyId) {
                4113,
                4114 -> {
                    binding.imgDevice.setBackgroundResource(R.mipmap.f_aid_skip)
                }

                else -> {
                    binding.imgDevice.setBackgroundResource(R.mipmap.f_aid)
                }
            }
        }

    }

    /**
     * Holds the adapter created by getDfuHelper; onDestroy aborts it, destroys it and sets it back
     * to null.
     */
    var sppDfuAdapter: SppDfuAdapter? = null
    val TAG = "OtaActivity"
    /**
     * Cancels any earlier progress bar first. It returns early, with otaBusy left unchanged, when
     * a connected bud or the single device reports a battery of 30 or lower.
     */
    override fun startOtaProcess() {
        cancelProgressBar()
        if (garbeTraManager == null) {
            garbeTraManager = BeeProManager.getInstance(this)
        }
        val rwsDeviceInfo = garbeTraManager.getDeviceInfo().wrapperRwsInfo()
        if (DfuPreferenceStore.instance == null) {
            ZLogger.w("not initialized, please call initialize(Context context) first")
        }
        val dfuSettings = DfuPreferenceStore.instance
        // the switch is enabled and stored the first time it is read
        var isEnableBatteryCheck = if (dfuSettings != null) {
            if (!dfuSettings.contains("switch_dfu_battery_check")) {
                dfuSettings.set("switch_dfu_battery_check", true)
                true
            } else {
                dfuSettings.getBoolean("switch_dfu_battery_check", true)
            }
        } else {
            // Without a preference store the battery check is skipped entirely.
            false
        }
        if (isEnableBatteryCheck) {
            // For an RWS pair, a bud counts only while it is connected, so a disconnected bud
            // reporting 0 does not block the update.
            if (rwsDeviceInfo.isRws) {
                // 耳机仓中的左右耳其中一个如果已经丢失连接，就只判断另外一只耳机的电量
                if (rwsDeviceInfo.leftConnected && rwsDeviceInfo.leftBatteryValue <= 30) {
                    showAlertMessage(getString(R.string.toast_ota_low_battery))
                    return
                } else if (rwsDeviceInfo.rightConnected && rwsDeviceInfo.rightBatteryValue <= 30) {
                    showAlertMessage(getString(R.string.toast_ota_low_battery))
                    return
                }
            } else {
                // A value of exactly 30 already counts as too low; 31 passes.
                val activeBatteryValue = rwsDeviceInfo.activeBatteryValue
                if (activeBatteryValue <= 30) {
                    showAlertMessage(getString(R.string.toast_ota_low_battery))
                    return
                }
            }
        }
        // Set before the dialog appears, so a 4097 state that arrives during the update does not
        // reset deviceInfo and binInfo.
        otaBusy = true

        // show progress dialog
        if (processDialog == null) {
            val dialog = RtkProcessDialog(this)
            processDialog = dialog
            // set the maximum on the progress bar, or store it until the bar exists
            val progressBar = dialog.progressBar
            if (progressBar != null) {
                progressBar.max = 100
                val handler = dialog.handler
                // Message 0 is sent only if one is not already queued, so several updates in a row
                // post it only once.
                if (handler != null && !handler.hasMessages(0)) {
                    handler.sendEmptyMessage(0)
                }
            } else {
                dialog.maxProgress = 100
            }
            processDialog.setCancelable(false)
        }
        // set the progress on a started dialog, or store it until it starts
        val progressDialog = processDialog
        if (progressDialog.started) {
            progressDialog.progressBar.setProgress(0)
            val handler = progressDialog.handler
            if (handler != null && !handler.hasMessages(0)) {
                handler.sendEmptyMessage(0)
            }
        } else {
            progressDialog.pendingProgress = 0
        }
        // Clears any message left from an earlier run before the state callbacks start writing new
        // ones.
        processDialog.setMessage(null)
        if (!processDialog.isShowing) {
            processDialog.show()
        }

        // init start ota processing
        dfuConfig.address = btAddress
        val builder = BinParameters.Builder()
        // The bin parameters carry only the file path held in otaFilePath.
        dfuConfig.binParameters = builder.filePath(otaFilePath).build()
        if (deviceInfo != null) {
            dfuConfig.protocolType = deviceInfo.protocolType
        } else {
            // Protocol type 0 is used when no device info has been read yet.
            dfuConfig.protocolType = 0
        }
        if (DfuPreferenceStore.instance == null) {
            ZLogger.w("not initialized, please call initialize(Context context) first")
        }
        // Each preference is copied only when the store exists; otherwise dfuConfig keeps its
        // current value and a warning is logged.
        DfuPreferenceStore.instance?.let { dfuConfig.isIcCheckEnabled = it.isChipCheckEnabled() }
        if (DfuPreferenceStore.instance == null) {
            ZLogger.w("not initialized, please call initialize(Context context) first")
        }
        DfuPreferenceStore.instance?.let { dfuConfig.isVersionCheckEnabled = it.isVersionCheckEnabled() }
        // Version checking is turned on after the stored value is applied, so the stored switch
        // does not disable it here; the check mode still comes from the store.
        dfuConfig.setVersionCheckEnabled(true)
        if (DfuPreferenceStore.instance == null) {
            ZLogger.w("not initialized, please call initialize(Context context) first")
        }
        DfuPreferenceStore.instance?.let { dfuConfig.versionCheckMode = it.loadVersionCheckMode() }
        // the app will automatically check device battery when start ota
        dfuConfig.setBatteryCheckEnabled(false)
        // b is null when there is no adapter, and then nothing is undone. Only an explicit false
        // resets otaBusy, shows the failure toast and cancels the dialog.
        val b = dfuHelper?.startOtaProcedure(dfuConfig, deviceInfo, true)
        if (b != null && !b) {
            otaBusy = false
            ZLogger.w("startOtaProcess failed")
            ToastCustomUtils.showFailed(
                this, getString(R.string.startotaprocess_failed)
            )
            processDialog?.cancel()
        }
    }

    /**
     * Posts message 7 to messageHandler and then connects to btAddress through getDfuHelper, which
     * creates the adapter on demand.
     */
    override fun autoConnectDevice() {
        super.autoConnectDevice()
        messageHandler?.sendMessage(messageHandler.obtainMessage(7))
        val dfuHelper = getDfuHelper()!!
        val builder = ConnectParams.Builder()
        builder.address(btAddress)
        dfuHelper.connectDevice(builder.build())
    }

    var deviceInfoSyncManager: DeviceInfoSyncManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create the shared sync manager once
        if (DeviceInfoSyncManager.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized(DeviceInfoSyncManager::class.java) {
                if (DeviceInfoSyncManager.instance == null) {
                    DeviceInfoSyncManager.instance = DeviceInfoSyncManager(this)
                }
            }
        }
        deviceInfoSyncManager = DeviceInfoSyncManager.instance
        if (garbeTraManager == null) {
            garbeTraManager = BeeProManager.getInstance(this)
        }
    }

    /**
     * Aborts any running transfer before destroying the adapter, then clears the field so that a
     * later getDfuHelper call builds a new instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (sppDfuAdapter != null) {
            sppDfuAdapter!!.abort()
            sppDfuAdapter!!.destroy()
            sppDfuAdapter = null
        }
    }

    /**
     * Shows the version-check progress, sets channel type 1 and a 256-byte packet size on
     * dfuConfig, then registers the callback through which the adapter reports every later result.
     */
    override fun initialize() {
        ZLogger.v("initialize")
        showProgressBar(getString(R.string.check_version))
        dfuConfig.channelType = 1
        dfuConfig.setMaxPacketSize(256)
        dfuHelper?.initialize(mDfuHelperCallback)
    }

    /**
     * Receives adapter events; each override calls the base implementation before its own
     * handling.
     */
    private val mDfuHelperCallback = object : DfuAdapter.DfuHelperCallback() {
        // Resets busy state and the progress UI first, then builds the alert text. Type 0 looks
        // the code up in the connection_error_code resource table; other types use
        // DisplayFieldCache.
        override fun onError(type: Int, errorCode: Int) {
            super.onError(type, errorCode)
            cancelProgressBar()
            otaBusy = false
            checkStatus()
            var toastMsg = ""
            if (type == 0) {
                val errorCode_List = resources.obtainTypedArray(DfuR.array.connection_error_code)
                var i = 0
                // Each table entry names a string array laid out as code, error type and cause.
                // The first entry whose code equals errorCode wins, and its code prints in hex, so
                // 133 shows as 0x0085.
                while (i < errorCode_List.length()) {
                    val error: Array<String> =
                        resources.getStringArray(errorCode_List.getResourceId(i, -1))
                    val code: Int = error[0].toInt()
                    // This local shadows the type parameter and holds the entry's type text.
                    val type = error[1]
                    val realCause = error[2]
                    if (code == errorCode) {
                        toastMsg = String.format(
                            resources.getString(DfuR.string.rtk_dfu_toast_error_message),
                            String.format("0x%04X", code), type, realCause
                        )
                        break
                    }
                    i++
                }
                errorCode_List.recycle()
                // When no entry matches, the hex code is shown with "null" for both type and
                // cause.
                if (toastMsg.isEmpty()) {
                    toastMsg = String.format(
                        resources.getString(DfuR.string.rtk_dfu_toast_error_message),
                        String.format("0x%04X", errorCode),
                        "null",
                        "null"
                    )
                }
            } else {
                toastMsg = DisplayFieldCache.getErrorMessage(this@OtaActivity, errorCode)
            }
            ZLogger.v(toastMsg)
            processDialog?.cancel()
            showAlertMessage(toastMsg)
        }


        // Stores the state in otaStep, which onProgressChanged reads, and maps it to a string. 515
        // and 519 share a text, as do 516 and 520, and any unlisted code gets rtk_dfu_state_known.
        override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
            super.onProcessStateChanged(state, throughput)
            otaStep = state
            val stateRes: Int = when (state) {
                513 -> DfuR.string.rtk_dfu_state_initialize
                514 -> DfuR.string.rtk_dfu_state_start
                515 -> DfuR.string.rtk_dfu_state_find_ota_remote
                519 -> DfuR.string.rtk_dfu_state_find_ota_remote
                516 -> DfuR.string.rtk_dfu_state_connect_ota_remote
                520 -> DfuR.string.rtk_dfu_state_connect_ota_remote
                517 -> DfuR.string.rtk_dfu_state_prepare_dfu_processing
                518 -> DfuR.string.rtk_dfu_state_remote_enter_ota
                521 -> DfuR.string.rtk_dfu_state_start_ota_processing
                522 -> DfuR.string.rtk_dfu_state_hand_over_processing
                523 -> DfuR.string.rtk_dfu_state_pending_active_image
                524 -> DfuR.string.rtk_dfu_state_start_active_image
                525 -> DfuR.string.rtk_dfu_state_abort_processing
                260 -> DfuR.string.rtk_dfu_state_error_processing
                259 -> DfuR.string.rtk_dfu_state_aborted
                257 -> DfuR.string.rtk_dfu_progress_state_origin
                258 -> DfuR.string.rtk_dfu_state_image_active_success
                527 -> DfuR.string.rtk_dfu_state_scan_secondary_bud
                else -> DfuR.string.rtk_dfu_state_known
            }
            val message = getString(stateRes)
            // Most states only update the dialog message; 258 and 523 also open dialogs.
            when (state) {
                515, 519 -> {
                    processDialog?.setMessage(message)
                }

                516, 520 -> {
                    processDialog?.setMessage(message)
                }

                // On 258 a background OtaUiTask starts, the busy flag and the cached device and
                // bin info are cleared, any prompt dialog is dismissed, and a non-cancelable
                // timeout dialog shows the success texts.
                258 -> {
                    Thread(OtaUiTask(1, this@OtaActivity)).start()
                    cancelProgressBar()
                    processDialog?.cancel()
                    otaBusy = false
                    binInfo = null
                    deviceInfo = null
                    checkStatus()
                    // The timeout dialog is created once and reused for later updates.
                    if (timeoutDialog == null) {
                        timeoutDialog = TimeoutDialog(this@OtaActivity)
                        timeoutDialog.setCancelable(false)
                    }
                    if (promptDialog != null && promptDialog.isShowing) {
                        promptDialog.dismiss()
                    }
                    otaStarted = false
                    promptPending = true
                    val dialog = timeoutDialog
                    val tickMessage = getString(R.string.dfu_tick_message_active_image_success)
                    val finishMessage = getString(R.string.dfu_finish_message_active_image_success)
                    dialog.message = tickMessage
                    dialog.timeoutTitle = finishMessage
                    timeoutDialog.setOnCancelListener(DialogCancelListener(this@OtaActivity))
                    if (!timeoutDialog.isShowing) {
                        timeoutDialog.show()
                    }
                }

                // On 523 a non-cancelable dialog asks the user to choose; OK and Cancel reach
                // DialogClickListener with DEFAULT_VALUE and 1.
                523 -> {
                    processDialog?.setMessage(message)
                    MaterialAlertDialogBuilder(this@OtaActivity)
                        .setMessage(R.string.ota_dfu_silent_active_image_message)
                        .setPositiveButton(
                            R.string.button_ok,
                            DialogClickListener(this@OtaActivity, DEFAULT_VALUE)
                        )
                        .setNegativeButton(
                            R.string.common_cancel,
                            DialogClickListener(this@OtaActivity, 1)
                        )
                        .setCancelable(false)
                        .show()
                }

                else -> {
                    processDialog?.setMessage(message)
                }
            }
        }

        override fun onProgressChanged(progressInfo: DfuProgressInfo?) {
            super.onProgressChanged(progressInfo)
            // A null progress writes -1 to the dialog, or stores it as pending, and skips the file
            // counter.
            if (progressInfo == null) {
                val dialog = processDialog
                if (dialog != null) {
                    if (dialog.started) {
                        dialog.progressBar.setProgress(-1)
                        val handler = dialog.handler
                        if (handler != null && !handler.hasMessages(0)) {
                            handler.sendEmptyMessage(0)
                        }
                    } else {
                        dialog.pendingProgress = -1
                    }
                }
                return
            }
            // totalProgress goes straight to a bar whose maximum startOtaProcess set to 100.
            val progress = progressInfo.totalProgress
            val progressDialog = processDialog
            if (progressDialog != null) {
                // a dialog that has not started keeps the value until it starts
                if (progressDialog.started) {
                    progressDialog.progressBar.setProgress(progress)
                    val handler = progressDialog.handler
                    if (handler != null && !handler.hasMessages(0)) {
                        handler.sendEmptyMessage(0)
                    }
                } else {
                    progressDialog.pendingProgress = progress
                }
            }
            // During state 521 the message shows a file counter: index 0 of 3 files reads as 1 of
            // 3, and min caps it so an index past the last file still reads 3 of 3.
            if (otaStep == 521) {
                val message = getString(
                    R.string.dfu_state_ota_send_file,
                    min(
                        progressInfo.currentFileIndex + 1, progressInfo.maxFileCount
                    ),
                    progressInfo.maxFileCount
                )
                processDialog?.setMessage(message)
            }
        }

        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            // Logs the state in hex, so 4097 prints as 0x1001.
            ZLogger.d(String.format("state=0x%04X", state))
            when (state) {
                258 -> {
                    messageHandler?.sendMessage(messageHandler.obtainMessage(2))
                }

                527 -> {
                    // Takes the device info from the adapter and drops the bin info before posting
                    // message 6.
                    val otaDeviceInfo = dfuHelper?.otaDeviceInfo
                    deviceInfo = otaDeviceInfo
                    binInfo = null
                    messageHandler?.sendMessage(
                        messageHandler.obtainMessage(
                            6
                        )
                    )
                }

                4097 -> {
                    // Clears both caches and posts message 6 only when no update is running.
                    if (!otaBusy) {
                        deviceInfo = null
                        binInfo = null
                        messageHandler?.sendMessage(
                            messageHandler.obtainMessage(
                                6
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Passed as the first action code to OtaClickListener and DialogClickListener; the other
         * code used is 1.
         */
        const val DEFAULT_VALUE = 0
    }

}
