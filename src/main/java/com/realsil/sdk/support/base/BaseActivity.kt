/*
 * Base activity for Bluetooth screens. On creation it keeps the screen on, caches the
 * input-method, display, location and Bluetooth services, and finishes itself when no Bluetooth
 * adapter exists. Permission requests, the Bluetooth enable prompt, the app-details and Bluetooth
 * settings screens and an external scanner are launched through Activity Result launchers held as
 * fields. Their results pass through companion-object handlers back into open hooks such as
 * onPermissionsGranted, onPermissionsInsufficient, onEnableBluetoothCompleted and
 * onBtScannerCallback, which subclasses override. It also keeps one reused toast, reusable message
 * dialogs, and a progress dialog that a main-thread handler cancels after a timeout.
 */
package com.realsil.sdk.support.base

import android.app.Activity
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_BLUETOOTH_SETTINGS
import android.text.TextUtils
import android.view.Display
import android.view.KeyEvent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import app.res.StringIds

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.realsil.sdk.core.RtkCore
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord
import com.realsil.sdk.core.logger.ZLogger

import app.scanner.BluetoothPreferenceStore

import permission.CoroutineScopeFactory

import java.util.ArrayList
import java.util.Arrays

/**
 * Subclasses change behaviour by overriding the open hooks, getRequestPermissions and
 * isBackpressInterrupted rather than the launcher plumbing.
 */
open class BaseActivity : AppCompatActivity() {

    companion object {
        var TAG = "BaseActivity"
        const val D = false

        /**
         * Both flags are read once, when the companion object initializes, and only gate debug and
         * verbose logging.
         */
        private val RTK_DEBUG = RtkCore.DEBUG
        private val RTK_VERBOSE = RtkCore.VDBG

        const val REQUEST_CODE_ANDROID_DETAILS_SETTINGS = 32
        const val REQUEST_CODE_PERMISSIONS = 34

        /**
         * Called by progressTimeoutRunnable. It goes through the open onProgressBarTimeout so that
         * subclass overrides run on timeout.
         */
        @JvmStatic
        fun notifyProgressTimeout(activity: BaseActivity) {
            activity.onProgressBarTimeout()
        }

        /**
         * Handles scannerLauncher results. Only RESULT_OK is acted on, and any other result code
         * is dropped silently.
         */
        private val scannerResults: (BaseActivity, ActivityResult) -> Unit = { activity, result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The scanner must return an Intent together with RESULT_OK, because the !! throws
                // when the data is absent.
                val data = result.data!!
                // API 33 (TIRAMISU) and later use the typed getParcelableExtra. Older versions use
                // the untyped form.
                val device: BluetoothDevice? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("device", BluetoothDevice::class.java)
                } else {
                    data.getParcelableExtra("device")
                }
                // The record is parsed even when no device came back, but the hook below is called
                // only for a non-null device.
                val record = SpecScanRecord.parseFromBytes(result.data!!.getByteArrayExtra("scanRecord"))
                if (device != null) {
                    activity.onBtScannerCallback(device, record)
                }
            }
        }

        /**
         * The result counts as granted only if every entry is true. For example, {A=true, B=false}
         * leads to onPermissionsInsufficient. An empty map leaves granted true and so calls
         * onPermissionsGranted.
         */
        private val permissionResults: (BaseActivity, Map<String, Boolean>) -> Unit =
            { activity, results ->
                var granted = true
                results.forEach { (perm, value) ->
                    ZLogger.v("perm=$perm , granted=$value")
                    if (!value) {
                        granted = false
                    }
                }
                if (granted) {
                    activity.onPermissionsGranted()
                } else {
                    activity.onPermissionsInsufficient()
                }
            }

        /**
         * The result of the app-details screen is ignored. Returning from it always re-runs
         * requestPermissions, so changes the user made there are checked again.
         */
        private val retryPermissionsResult: (BaseActivity, ActivityResult) -> Unit =
            { activity, _ ->
                activity.requestPermissions()
            }

        /**
         * Only RESULT_OK counts as enabled. A cancel or any other code reports false, and the
         * default hook then finishes the activity.
         */
        private val enableBluetoothResult: (BaseActivity, ActivityResult) -> Unit =
            { activity, result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.onEnableBluetoothCompleted(true)
                } else {
                    activity.onEnableBluetoothCompleted(false)
                }
            }

        /**
         * Cancel in the permission-denied dialog closes the dialog and finishes the activity.
         */
        private fun onRetryCancelClick(activity: BaseActivity, dialog: DialogInterface, id: Int) {
            dialog.dismiss()
            activity.finish()
        }

        /**
         * Opens the details page of the given package, which need not be this app. The conflict
         * dialog passes the name of the conflicting app.
         */
        private fun onDetailsDialogClick(
            activity: BaseActivity,
            packageName: String,
            dialog: DialogInterface,
            id: Int,
        ) {
            dialog.dismiss()
            activity.redirect2AndroidDetailsSettings(packageName)
        }

        /**
         * Reads the result code and discards it, so bluetoothSettingsLauncher has a callback that
         * does nothing.
         */
        @JvmStatic
        fun ignoreActivityResult(result: ActivityResult) {
            result.resultCode
        }

        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, id: Int) {
            dialog.dismiss()
        }

        /**
         * Finishes the activity without dismissing the dialog first.
         */
        private fun onFinishDialogClick(activity: BaseActivity, dialog: DialogInterface, id: Int) {
            activity.finish()
        }

        private fun onRedirectDialogClick(activity: BaseActivity, dialog: DialogInterface, id: Int) {
            dialog.dismiss()
            activity.redirect2AndroidDetailsSettings()
        }

        /**
         * The dialog is dismissed before the caller's block runs. The negative variant below
         * behaves the same way.
         */
        private fun onPositiveBlockClick(block: () -> Unit, dialog: DialogInterface, id: Int) {
            dialog.dismiss()
            block.invoke()
        }

        private fun onNegativeBlockClick(block: () -> Unit, dialog: DialogInterface, id: Int) {
            dialog.dismiss()
            block.invoke()
        }
    }

    /**
     * Null until initBluetooth runs. setMBtAdapter can replace it, and every Bluetooth check below
     * reads this field.
     */
    @Keep
    private var mBtAdapter: BluetoothAdapter? = null
    private var inputMethodManager: InputMethodManager? = null
    private var progressDialog: ProgressDialog? = null
    private var displayManager: DisplayManager? = null
    private var locationManager: LocationManager? = null

    private var toast: Toast? = null
    private var messageDialog: AlertDialog? = null
    private var conflictDialog: AlertDialog? = null
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread that owns the
     * progress dialog.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Subclasses return true to make the back key show an exit confirmation instead of leaving
     * directly.
     */
    open val isBackpressInterrupted: Boolean
        get() = false

    /**
     * A single instance is kept so that removeCallbacks can find and cancel a pending timeout.
     */
    private val progressTimeoutRunnable: Runnable =
        Runnable { notifyProgressTimeout(this@BaseActivity) }

    /**
     * append to {@link #showProgressBar(String message)}
     *
     */
    fun cancelProgressBar() {
        // Only a showing dialog is cancelled. The instance is kept so showProgressBar can reuse
        // it.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.cancel()
        }
        // The timeout is removed even when no dialog is showing, so a stale timeout cannot fire
        // later.
        handler.removeCallbacks(progressTimeoutRunnable)
    }

    fun closeInputMethod() {
        // Hides the keyboard for the focused view's window. With no focused view, the token passed
        // is null.
        if (inputMethodManager != null && inputMethodManager!!.isActive) {
            inputMethodManager?.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun getMBtAdapter(): BluetoothAdapter? {
        return mBtAdapter
    }

    /**
     * Returns null when there is no adapter, or when getRemoteDevice throws, for example on a
     * malformed address. The exception is only logged.
     */
    open fun getRemoteDevice(address: String?): BluetoothDevice? {
        var device: BluetoothDevice? = null
        if (null != mBtAdapter) {
            try {
                device = mBtAdapter?.getRemoteDevice(address)
            } catch (e: Exception) {
                ZLogger.e(e.toString())
            }
        }
        return device
    }

    /**
     * The flags are passed in the same order as requestPermissions(storage, bluetooth, location,
     * …), so storage, bluetooth and location are true here. Override this to change what the
     * no-argument requestPermissions asks for.
     */
    open fun getRequestPermissions(): ArrayList<String> {
        return CoroutineScopeFactory.listPermissions(this, true, true, true, false, false, false, false, false, false)
    }

    /**
     * Local Bluetooth adapter
     */
    fun initBluetooth() {
        // A null adapter means the device has no Bluetooth. finish() does not stop the rest of
        // onCreate, so code after this call must cope with a null adapter.
        mBtAdapter = (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager).adapter
        if (mBtAdapter == null) {
            ZLogger.w("Bluetooth Not Supported !!!")
            finish()
        }
    }

    /**
     * Performs the same check as isBluetoothEnabled: it reports whether the adapter is switched
     * on, not whether LE is supported.
     */
    val isBLEEnabled: Boolean
        get() = mBtAdapter != null && mBtAdapter!!.isEnabled

    /**
     * Reads the system feature flag only, independent of whether an adapter was found.
     */
    fun isBLESupported(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    fun isBluetoothEnabled(): Boolean {
        return mBtAdapter != null && mBtAdapter!!.isEnabled
    }

    val isBluetoothSupported: Boolean
        get() = mBtAdapter != null

    fun isLocationEnabled(): Boolean {
        // On API 28 and later, the manager's overall switch is used. Earlier versions count
        // location as enabled if either the GPS or the network provider is on. locationManager is
        // set in onCreate, so this must not be called before it.
        val enabledGPS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager!!.isLocationEnabled
        } else {
            val gps: Boolean = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val network: Boolean = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            gps || network
        }
        return enabledGPS
    }

    //获取屏幕状态
    fun isScreenOn(): Boolean {
        // Returns true if any display is in STATE_ON. Displays in off or doze states count as off.
        val displays = displayManager!!.displays ?: return false
        for (display in displays) {
            if (display.state == Display.STATE_ON) {
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZLogger.v(RTK_VERBOSE, "onCreate()")
        // The window stays awake for as long as this activity is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The services are cached before initBluetooth. The helpers that use !! on these managers
        // depend on this having run.
        initBluetooth()
    }

    override fun onDestroy() {
        super.onDestroy()
        ZLogger.v(RTK_VERBOSE, "onDestroy()")
        // Drops every pending post, including the progress timeout. cancelProgressBar then closes
        // any showing dialog.
        handler.removeCallbacksAndMessages(null)
        cancelProgressBar()
    }

    open fun onBtScannerCallback(device: BluetoothDevice, record: SpecScanRecord?) {

    }

    /**
     * On failure, the default hook also finishes the activity. An override that skips super keeps
     * the activity open.
     */
    open fun onEnableBluetoothCompleted(result: Boolean) {
        if (result) {
            showShortToast(StringIds.rtksdk_toast_bt_enable)
        } else {
            showShortToast(StringIds.rtksdk_toast_bt_not_enable)
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The confirmation appears only when a subclass returns true here. OK finishes the
        // activity, and Cancel has no listener, so it only dismisses. super handles every other
        // key.
        if (isBackpressInterrupted) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.action == KeyEvent.ACTION_DOWN
            ) {
                val dialog = MaterialAlertDialogBuilder(this@BaseActivity)
                dialog.setMessage(StringIds.rtk_message_exit_app)
                dialog.setPositiveButton(
                    StringIds.rtk_ok
                ) { dialogInterface, which -> onFinishDialogClick(this@BaseActivity, dialogInterface, which) }
                dialog.setNegativeButton(
                    StringIds.rtk_cancel,
                    null
                )
                dialog.create()
                dialog.show()
                // Returning true consumes the back press, so the normal back handling does not
                // run.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        ZLogger.v(RTK_VERBOSE, "onPause()")
    }

    open fun onPermissionsGranted() {
        if (RTK_DEBUG) {
            ZLogger.d("onPermissionsGranted")
        }
        // Both flags are written on each outcome, so the store reflects the most recent permission
        // result.
        val store = BluetoothPreferenceStore.instance
        store.set("permissions_all_granted", true)
        store.set("permissions_denied ", false)
    }

    open fun onPermissionsInsufficient() {
        ZLogger.w("onPermissionsInsufficient")
        val store = BluetoothPreferenceStore.instance
        store.set("permissions_all_granted", false)
        store.set("permissions_denied ", true)

        // The string is formatted with an empty argument.
        val msg = getString(StringIds.rtksdk_permission_denied, "")
        // OK opens this app's details settings, and returning from there re-requests permissions
        // through detailsSettingsLauncher. Cancel finishes the activity.
        val dialog = MaterialAlertDialogBuilder(this).setMessage(msg)
            .setPositiveButton(StringIds.rtksdk_permission_ok) { dialogInterface, which ->
                onRedirectDialogClick(this, dialogInterface, which)
            }
            .setNegativeButton(StringIds.rtksdk_permission_cancel) { dialogInterface, which ->
                onRetryCancelClick(this, dialogInterface, which)
            }
            .create()
        dialog.show()
    }

    /**
     * By default, only the dialog is closed. An override should call super to keep that behaviour.
     */
    open fun onProgressBarTimeout() {
        ZLogger.v(RTK_VERBOSE, "Wait Progress Timeout")
        cancelProgressBar()
    }

    override fun onResume() {
        super.onResume()
        ZLogger.v(RTK_VERBOSE, "onResume()")
    }

    override fun onStop() {
        super.onStop()
        ZLogger.v(RTK_VERBOSE, "onStop()")
    }

    /**
     * Any launch exception is logged and nothing else happens. The result from the settings screen
     * is ignored.
     */
    fun redirect2AndroidBluetoothSettings() {
        try {
            val intent = Intent(ACTION_BLUETOOTH_SETTINGS)
            bluetoothSettingsLauncher.launch(intent)
        } catch (e: Exception) {
            ZLogger.w(e.toString())
        }
    }

    @JvmOverloads
    fun redirect2AndroidDetailsSettings(packageName: String = this.packageName) {
        try {
            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.parse("package:$packageName")
            intent.data = uri
            detailsSettingsLauncher.launch(intent)
        } catch (e: Exception) {
            ZLogger.w(e.toString())
        }
    }

    fun redirect2EnableBT() {
        try {
            // The user's answer arrives through enableBluetoothResult and then
            // onEnableBluetoothCompleted.
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            enableBluetoothLauncher.launch(intent)
        } catch (e: Exception) {
            ZLogger.w(e.toString())
        }
    }

    /**
     * Only permissions not yet granted are requested. For example, if three are required and two
     * are already granted, the launcher asks for one. A call with no arguments resolves to this
     * overload rather than to the all-default ones below.
     */
    fun requestPermissions() {
        val requiredPermissions = getRequestPermissions()
        val permissionsNeeded: MutableList<String> = mutableListOf()
        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission)
            }
        }
        requestPermissions(permissionsNeeded.toTypedArray())
    }

    fun requestPermissions(
        storage: Boolean = false,
        bluetooth: Boolean = false,
        location: Boolean = false,
        record: Boolean = false,
        post: Boolean = false,
        phone: Boolean = false,
        contacts: Boolean = false,
        camera: Boolean = false,
        audio: Boolean = false,
    ){
        // Builds the list from the flags, drops the permissions already granted, and hands the
        // rest to the array overload.
        val requiredPermissions = CoroutineScopeFactory.listPermissions(this@BaseActivity, storage,
            bluetooth, location, record, post, phone, contacts, camera, audio)
        val needRequestPermissions = CoroutineScopeFactory.filterNotGranted(this@BaseActivity, requiredPermissions)
        requestPermissions(needRequestPermissions)
    }

    fun requestPermissions(
        file: Boolean = false,
        video: Boolean = false,
        image: Boolean = false,
        record: Boolean = false,
        post: Boolean = false,
        phone: Boolean = false,
    ){
        // Same flow as above, using the media-specific permission list.
        val requiredPermissions = CoroutineScopeFactory.listMediaPermissions(this@BaseActivity, file,
            video, image, record, post, phone)
        val permissionsNeeded = CoroutineScopeFactory.filterNotGranted(this@BaseActivity, requiredPermissions)
        requestPermissions(permissionsNeeded)
    }

    fun requestPermissions(permissions: Array<String>) {
        // With nothing left to ask for, the launcher is skipped and onPermissionsGranted is called
        // synchronously.
        if (permissions.isNotEmpty()) {
            ZLogger.v("requestPermissions:" + Arrays.toString(permissions))
            permissionsLauncher.launch(permissions)
        } else {
            ZLogger.v(RTK_VERBOSE, "all permissions are granted")
            onPermissionsGranted()
        }
    }

    /**
     * The launchers are registered as property initializers, that is during construction and
     * before the activity starts, which is when registerForActivityResult has to be called.
     */
    private val detailsSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            retryPermissionsResult(this, it)
        }
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            permissionResults(this, it)
        }
    private val enableBluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            enableBluetoothResult(this, it)
        }
    private val scannerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            scannerResults(this, it)
        }
    private val bluetoothSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            ignoreActivityResult(it)
        }

    /**
     * The adapter checks and getRemoteDevice all read this field, so replacing it changes what
     * they report.
     */
    fun setMBtAdapter(mBtAdapter: BluetoothAdapter?) {
        this.mBtAdapter = mBtAdapter
    }

    /**
     * Resolves the two string ids and passes the text to the String overload.
     */
    fun showAlertDialog(
        message: String,
        positiveTextId: Int = StringIds.rtk_ok,
        positiveBlock: () -> Unit = {},
        negativeTextId: Int = StringIds.rtk_cancel,
        negativeBlock: () -> Unit = {},
    ) {
        showAlertDialog(
            message,
            this.getString(positiveTextId),
            positiveBlock,
            this.getString(negativeTextId),
            negativeBlock
        )
    }

    fun showAlertDialog(
        message: String = "",
        positiveText: String = "",
        positiveBlock: () -> Unit = {},
        negativeText: String = "",
        negativeBlock: () -> Unit = {},
    ) {
        // A new dialog is built on every call, unlike the reused dialogs in showAlertMessage and
        // showAppConflictMessage.
        MaterialAlertDialogBuilder(this).setMessage(message)
            .setPositiveButton(positiveText) { dialog, which ->
                onPositiveBlockClick(positiveBlock, dialog, which)
            }
            .setNegativeButton(
                negativeText
            ) { dialog, which ->
                onNegativeBlockClick(negativeBlock, dialog, which)
            }
            .show()
    }

    fun showAlertMessage(message: String?) {
        // Built once and reused. Each call replaces the message, and if the dialog is already
        // showing, only its text changes.
        if (messageDialog == null) {
            messageDialog = MaterialAlertDialogBuilder(this)
                .setPositiveButton(StringIds.rtk_ok) { dialog, id -> dismissDialog(dialog, id) }
                .create()
        }
        messageDialog?.setMessage(message)

        if (null != messageDialog && !messageDialog!!.isShowing) {
            messageDialog!!.show()
        }
    }

    /**
     * Uses the same build-once, update-message pattern. OK dismisses the dialog and opens the
     * named app's details settings.
     */
    private fun showAppConflictMessage(conflictApp: String) {
        if (conflictDialog == null) {
            conflictDialog = MaterialAlertDialogBuilder(this)
                .setPositiveButton(StringIds.rtk_ok) { dialog, id ->
                    onDetailsDialogClick(this, conflictApp, dialog, id)
                }
                .create()
        }
        conflictDialog?.setMessage(getString(StringIds.rtk_toast_app_conflict, conflictApp))

        if (null != conflictDialog && !conflictDialog!!.isShowing) {
            conflictDialog!!.show()
        }
    }

    fun showLongToast(msg: String?) {
        // Null or empty text is ignored. The id-based variants have no such check.
        if (TextUtils.isEmpty(msg)) {
            return
        }
        // One toast is shared by all four toast methods; each call sets its own duration before
        // showing.
        if (toast == null) {
            // Created with empty text, because the text and duration are set on every call below.
            toast = Toast.makeText(this, "", Toast.LENGTH_LONG)
        }
        toast?.setText(msg)
        toast?.duration = Toast.LENGTH_LONG
        toast?.show()
    }

    fun showLongToast(id: Int) {
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_LONG)
        }
        toast?.setText(id)
        toast?.duration = Toast.LENGTH_LONG
        toast?.show()
    }

    @JvmOverloads
    fun showProgressBar(msg: String?, timeout: Long = 30000) {
        try {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(this, null, msg, true, false)
            } else {
                progressDialog!!.setMessage(msg)
            }

            // A reused dialog may have been cancelled earlier, so it is shown again here.
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
            // Removing the old timeout before posting restarts the timer on every call. For
            // example, a show at 0 s and another at 10 s with the default timeout means the
            // timeout fires at 40 s.
            handler.removeCallbacks(progressTimeoutRunnable)
            handler.postDelayed(progressTimeoutRunnable, timeout)
        } catch (e: Exception) {
            // Any failure while creating or showing the dialog is printed and logged, and the
            // timer may not be rescheduled.
            e.printStackTrace()
            ZLogger.e(e.toString())
        }
    }

    fun showProgressBar(id: Int) {
        // Uses the default 30-second timeout.
        showProgressBar(resources.getString(id))
    }

    fun showShortToast(msg: String?) {
        if (TextUtils.isEmpty(msg)) return
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT)
        }
        toast?.setText(msg)
        toast?.duration = Toast.LENGTH_SHORT
        toast?.show()
    }

    fun showShortToast(id: Int) {
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT)
        }
        toast?.setText(id)
        toast?.duration = Toast.LENGTH_SHORT
        toast?.show()
    }

    fun startBluetoothScanner(intent: Intent) {
        // The result comes back through scannerResults. The launched activity must return the
        // "device" and "scanRecord" extras for onBtScannerCallback to run.
        scannerLauncher.launch(intent)
    }

    /**
     * Checks int grant codes such as those from the older permission callback. The launcher flow
     * above does not use it.
     */
    fun verifyPermissions(grantResults: IntArray): Boolean {
        // At least one result must be checked.
        if (grantResults.isEmpty()) {
            return false
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

}
