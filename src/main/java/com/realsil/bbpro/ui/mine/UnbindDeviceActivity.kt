/*
 * Shows the stored device name and a button for unbinding the device. The unbind button and the
 * header back area both go through UnbindClickListener, told apart by DEFAULT_VALUE and 1. It gets
 * the BeeProManager instance when created and closes itself if Bluetooth could not be enabled.
 */
package com.realsil.bbpro.ui.mine

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.realsil.bbpro.R
import com.realsil.bbpro.databinding.ActivityUnbingDeviceBinding
import com.realsil.bbpro.utils.SharedPreferencesSet
import com.realsil.bbpro.utils.SharedPreferencesUtils
import com.realsil.bbpro.utils.StatusBarUtils
import com.realsil.bbpro.utils.ToastCustomUtils
import com.realsil.sdk.bbpro.BeeProManager
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.support.base.BaseViewBindingActivity
import app.ota.listeners.UnbindClickListener

class UnbindDeviceActivity :
    BaseViewBindingActivity<ActivityUnbingDeviceBinding>(ActivityUnbingDeviceBinding::inflate) {

    private var garbeTraManager: BeeProManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme))
        if (garbeTraManager == null) {
            garbeTraManager = BeeProManager.getInstance(this)
        }
        binding.btnUnbind.setOnClickListener(UnbindClickListener(this, DEFAULT_VALUE))
        binding.head.headTitleTv.text = getString(R.string.mine_unbind)
        binding.head.rlHeadLeft.setOnClickListener(UnbindClickListener(this, 1))
        // The name comes from shared preferences and is shown in the firmware-version text view.
        val deviceName = SharedPreferencesUtils.getSharedStringData(
            this@UnbindDeviceActivity, SharedPreferencesSet.DEVICE_NAME
        )
        binding.tvFirmwareVersion.text = deviceName
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only failure is handled: it logs a warning, shows a warning toast and then finishes the
     * screen.
     */
    override fun onEnableBluetoothCompleted(success: Boolean) {
        super.onEnableBluetoothCompleted(success)
        if (!success) {
            ZLogger.w(false, "Bluetooth Not enabled !!!")
            ToastCustomUtils.showWarning(this@UnbindDeviceActivity, getString(R.string.bt_not_enabled))
            finish()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
