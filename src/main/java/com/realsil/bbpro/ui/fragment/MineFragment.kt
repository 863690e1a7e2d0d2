/*
 * Builds the "Me" screen. When the view is created, it obtains a BeeProManager, wires five rows to
 * MineClickListener with the indices 0 to 4, and shows the app name together with
 * AppConfig.versionName. init reads the stored device name from shared preferences and decides
 * whether the firmware-update row and its divider line are shown. init runs from onViewCreated and
 * again on every onResume, so the row follows whatever device name was saved while another screen
 * was in front.
 */
package com.realsil.bbpro.ui.fragment

import android.os.Bundle
import android.view.View
import app.home.listeners.MineClickListener
import com.realsil.bbpro.R
import com.realsil.bbpro.databinding.FragmentMineBinding
import com.realsil.bbpro.utils.AppConfig
import com.realsil.bbpro.utils.CommonUtils
import com.realsil.bbpro.utils.SharedPreferencesSet
import com.realsil.bbpro.utils.SharedPreferencesUtils
import com.realsil.bbpro.utils.YootinAppUtils
import com.realsil.sdk.bbpro.BeeProManager
import com.realsil.sdk.support.base.BaseViewBindingFragment

/**
 * App Me界面
 */
class MineFragment: BaseViewBindingFragment<FragmentMineBinding>(FragmentMineBinding::inflate) {

    companion object {
        const val TAG: String = "MineFragment"
    }

    @JvmField
    var garbeTraManager: BeeProManager? = null

    /**
     * Both branches set both views, so a row shown earlier is hidden again once the stored name
     * stops qualifying. The emptiness check runs first, so isYootinOtaDevice only sees a non-empty
     * name.
     */
    fun init() {
        var deviceName = SharedPreferencesUtils.getSharedStringData(activity,
            SharedPreferencesSet.DEVICE_NAME
        )
        if (!CommonUtils.INSTANCE.isEmpty(deviceName) && YootinAppUtils.isYootinOtaDevice(deviceName)) {
            binding.llFirmwareUpdate.visibility = View.VISIBLE
            binding.viewUpdateLine.visibility = View.VISIBLE
        } else {
            binding.llFirmwareUpdate.visibility = View.GONE
            binding.viewUpdateLine.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field lives on the fragment, not the view, so the manager is fetched once and reused
        // when the view is recreated.
        if (garbeTraManager == null) {
            garbeTraManager = BeeProManager.getInstance(context)
        }

        // Every row gets its own listener holding this fragment, and the index tells the listener
        // which row was tapped.
        binding.llUnbindDevice.setOnClickListener(MineClickListener(this, 0))
        binding.llPrivacyPolicy.setOnClickListener(MineClickListener(this, 1))
        binding.llUserAgreement.setOnClickListener(MineClickListener(this, 2))
        binding.llFirmwareUpdate.setOnClickListener(MineClickListener(this, 3))
        binding.llFeedback.setOnClickListener(MineClickListener(this, 4))

        binding.tvAppName.text = getString(R.string.about_name, AppConfig.versionName)
        init()
    }
}
