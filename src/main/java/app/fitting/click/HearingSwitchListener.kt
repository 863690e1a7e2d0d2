/*
 * Applies a hearing-enhancement switch to the activity's view model, with the setting chosen by
 * the action code: 0 is noise reduction and ignores fast repeated clicks, 1 is beamforming, and
 * any other code is impulse noise reduction.
 */
package app.fitting.click

import app.ui.ToggleListener
import com.realsil.bbpro.ui.main.HearingEnhanceActivity
import com.realsil.bbpro.utils.CommonUtils
import com.realsil.sdk.audioconnect.hearingaid.HearingAidDeviceInfo
import com.realsil.sdk.dravoria.hearingaid.algorithm.BeamformingEffect

class HearingSwitchListener(val activity: HearingEnhanceActivity, val action: Int) : ToggleListener {
    override fun onToggle(isChecked: Boolean): Unit = with(activity) {
        when (action) {
            0 -> if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                viewModel!!.setNrOnOff(isChecked)
            }

            1 -> {
                // The clone is edited, not the object held in the program config, and the copy is
                // sent with only its on flag changed.
                val beamformingEffect = HearingAidDeviceInfo.getInstance().getProgramConfigInfo().getBfEffect().clone() as BeamformingEffect
                beamformingEffect.setOn(isChecked)
                viewModel!!.setBeamformingEffectParam(beamformingEffect)
            }

            else -> viewModel!!.setImpulseNrOnOff(isChecked)
        }
    }
}
