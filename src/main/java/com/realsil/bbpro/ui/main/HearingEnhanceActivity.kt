/*
 * Shows a hearing enhancement screen with four hearing programs, four APT EQ presets and three
 * effect switches, and keeps it in line with the connected device. Clicks are routed to onClick. A
 * program click goes to the view model, and a preset click is sent straight to the device through
 * EqModelClient. Device state comes back through singleton LiveData observers and an
 * EqEventCallback, each handled by numbered EnhanceActivityObserver or EnhanceActivityRunnable
 * cases. A lazily created AptEqManager supplies stored APT EQ data, which reloadData reads on an
 * IO coroutine to highlight the active preset. A shared progress dialog covers program switches
 * and the first sync until an observer dismisses it.
 */
package com.realsil.bbpro.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.realsil.bbpro.R
import com.realsil.bbpro.databinding.ActivityHearingEnhanceBinding
import com.realsil.bbpro.ui.dialog.AppPromptDialog
import com.realsil.bbpro.ui.dialog.BaseProgressDialog
import com.realsil.bbpro.utils.CommonUtils
import com.realsil.bbpro.utils.SharedPreferencesSet
import com.realsil.bbpro.utils.SharedPreferencesUtils
import com.realsil.bbpro.utils.StatusBarUtils
import app.equalizer.AptEqManager
import app.fitting.click.EnhanceActivityObserver
import app.fitting.click.EnhanceActivityRunnable
import app.fitting.click.EnhanceResetConfirmListener
import app.fitting.click.HearingSwitchListener
import factory.AptEqSyncManagerFactory
import com.realsil.sdk.bbpro.equalizer.EqIndex
import com.realsil.sdk.bbpro.equalizer.EqModelClient
import com.realsil.sdk.bbpro.equalizer.SetEqIndexParameterReq
import com.realsil.sdk.core.logger.ZLogger
import com.tordalia.apps.dravoria.hearingaid.livedata.BeamformingEffectLiveData
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandEqInfoLiveData
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandResetEqInfoSuccessLiveData
import com.tordalia.apps.dravoria.hearingaid.livedata.ImpulseNoiseReductionLiveData
import com.tordalia.apps.dravoria.hearingaid.livedata.InitStateLiveData
import com.tordalia.apps.dravoria.hearingaid.livedata.NoiseReductionEffectLiveData
import com.tordalia.apps.dravoria.hearingaid.livedata.ProgramIndexLiveData
import eqdata.AptEqData
import app.eq.session.EqEventCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HearingEnhanceActivity : BaseHearingActivity() {

    /**
     * Stays null until setupViews inflates it. Every other method dereferences it with !!, so
     * setupViews must run before any of them.
     */
    @JvmField var binding: ActivityHearingEnhanceBinding? = null

    /**
     * onClick compares this value against a clicked row to skip re-selecting the current program.
     * A value of 3 also picks the longer reset note. onClick never writes it; onDestroy sets it
     * back to 0.
     */
    @JvmField var programIndex = DEFAULT_PROGRAM_INDEX

    /**
     * Created on the first showSyncDialog call and reused after that. Once created it is not
     * cancelable by the user, so it closes only when code dismisses it.
     */
    @JvmField var progressDialog: BaseProgressDialog? = null

    /**
     * Set when a reset from this screen is sent, so the reset result observer reports it once.
     */
    @JvmField var syncFlag = false

    /**
     * Switch changes are forwarded to the view model by HearingSwitchListener (0 noise reduction,
     * 1 beamforming, 2 impulse noise reduction); only the noise reduction switch drops rapid repeat
     * toggles. The switch's state is set again only by the matching LiveData observer in onCreate.
     */
    private val noiseReductionSwitchListener = HearingSwitchListener(this, 0)
    private val beamformingSwitchListener = HearingSwitchListener(this, 1)
    private val inrSwitchListener = HearingSwitchListener(this, 2)


    /**
     * Stays null until obtainAptEqSyncManager gets a manager from the factory. onCreate and
     * onDestroy skip their sync work while it is null.
     */
    private var aptEqSyncManager: AptEqManager? = null
    /**
     * Holds the latest snapshot built by reloadData, or the placeholder built when any lookup step
     * finds nothing.
     */
    private var eqData: AptEqData? = null

    /**
     * Inflates the layout binding and makes its root the content view.
     */
    override fun setupViews() {
        binding = ActivityHearingEnhanceBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
    }

    /**
     * Routes the back button, the reset text and all eight rows to this activity's onClick. Each
     * switch gets its own HearingSwitchListener.
     */
    override fun setupData() {
        binding!!.head.imgBack.setOnClickListener(this)
        binding!!.head.headRightTv.setOnClickListener(this)
        binding!!.llEnhanceMode1.setOnClickListener(this)
        binding!!.llEnhanceMode2.setOnClickListener(this)
        binding!!.llEnhanceMode3.setOnClickListener(this)
        binding!!.llEnhanceMode4.setOnClickListener(this)
        binding!!.llAptEqMode1.setOnClickListener(this)
        binding!!.llAptEqMode2.setOnClickListener(this)
        binding!!.llAptEqMode3.setOnClickListener(this)
        binding!!.llAptEqMode4.setOnClickListener(this)
        binding!!.svNoiseReduction.setOnSwitchStateChangeListener(noiseReductionSwitchListener)
        binding!!.svBeamforming.setOnSwitchStateChangeListener(beamformingSwitchListener)
        binding!!.svInr.setOnSwitchStateChangeListener(inrSwitchListener)
    }

    /**
     * Sets the header and status bar colour, then picks one of two label sets for the four program
     * rows from the stored device name.
     */
    override fun init() {
        binding!!.head.headTitleTv.setText(R.string.hear_enhance)
        binding!!.head.headRightTv.setText(R.string.button_reset)
        binding!!.head.headRightTv.visibility = View.VISIBLE
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme))

        val deviceName = SharedPreferencesUtils.getSharedStringData(
            this, SharedPreferencesSet.DEVICE_NAME
        )

        // The match is exact and case-sensitive, so any other spelling gets the default labels.
        // Both sets use the same label for the fourth row.
        if (deviceName.equals("F Aid") || deviceName.equals("F-Aid")){
            setMode1TextF()
            setMode2TextF()
            setMode3TextF()
            setMode4TextF()
        }else{
            setMode1Text()
            setMode2Text()
            setMode3Text()
            setMode4Text()
        }


    }

    private fun setMode1Text() {
        binding!!.tvEnhanceMode1.text = getString(R.string.general)
    }

    private fun setMode2Text() {
        binding!!.tvEnhanceMode2.text = getString(R.string.television)
    }

    private fun setMode3Text() {
        binding!!.tvEnhanceMode3.text = getString(R.string.noise_reduction)
    }

    private fun setMode4Text() {
        binding!!.tvEnhanceMode4.text = getString(R.string.customize)
    }

    private fun setMode1TextF() {
        binding!!.tvEnhanceMode1.text = getString(R.string.daily)
    }

    private fun setMode2TextF() {
        binding!!.tvEnhanceMode2.text = getString(R.string.semi_noise_reduction)
    }

    private fun setMode3TextF() {
        binding!!.tvEnhanceMode3.text = getString(R.string.full_noise_reduction)
    }

    private fun setMode4TextF() {
        binding!!.tvEnhanceMode4.text = getString(R.string.customize)
    }

    /**
     * Clears all four preset rows and then marks one. For example, line = 2 marks only the third
     * row. Any value outside 0..3 leaves every row unchecked.
     */
    private fun highlightAptEqMode(line: Int) {
        binding!!.llAptEqMode1.setBackgroundResource(R.drawable.bg_enhance_unchecked)
        binding!!.llAptEqMode2.setBackgroundResource(R.drawable.bg_enhance_unchecked)
        binding!!.llAptEqMode3.setBackgroundResource(R.drawable.bg_enhance_unchecked)
        binding!!.llAptEqMode4.setBackgroundResource(R.drawable.bg_enhance_unchecked)
        when (line) {
            0 -> binding!!.llAptEqMode1.setBackgroundResource(R.drawable.bg_enhance_checked)
            1 -> binding!!.llAptEqMode2.setBackgroundResource(R.drawable.bg_enhance_checked)
            2 -> binding!!.llAptEqMode3.setBackgroundResource(R.drawable.bg_enhance_checked)
            3 -> binding!!.llAptEqMode4.setBackgroundResource(R.drawable.bg_enhance_checked)
        }
    }

    /**
     * Dispatches on the clicked view's id. Program rows change state only through the view model,
     * so the highlight and programIndex wait for the ProgramIndexLiveData observer. Preset rows
     * are highlighted as soon as their request is sent.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v!!.id
        when (id) {
            binding!!.head.imgBack.id -> {
                finish()
            }
            // Asks for confirmation before a reset. EnhanceResetConfirmListener handles the
            // confirm button, and the note shown depends on whether program 3 is current.
            binding!!.head.headRightTv.id -> {
                val appPromptDialog = AppPromptDialog(this)
                appPromptDialog.setCancelable(true)
                appPromptDialog.setCanceledOnTouchOutside(false)
                appPromptDialog.setOnConfirmListener(EnhanceResetConfirmListener(this, appPromptDialog))
                appPromptDialog.show()
                appPromptDialog.setConfirmText(R.string.app_confirm)
                if (programIndex == 3) {
                    appPromptDialog.setStatusText(R.string.reset_note)
                } else {
                    appPromptDialog.setStatusText(R.string.reset_note1)
                }
            }
            binding!!.llEnhanceMode1.id -> {
                // Ignores rapid repeat clicks. It also ignores a click on the program already in
                // programIndex, so no request is sent and no dialog is shown.
                if (CommonUtils.INSTANCE.isFastDoubleClick()) {
                    return
                }
                if (programIndex == 0)
                    return
                // The dialog shown next stays up until an observer dismisses it after the program
                // change is reported.
                viewModel!!.setCurrentProgramId(0)
                var mHint = getString(R.string.switch_scenes)
                showSyncDialog(mHint)
            }
            binding!!.llEnhanceMode2.id -> {
                if (CommonUtils.INSTANCE.isFastDoubleClick()) {
                    return
                }
                if (programIndex == 1)
                    return
                viewModel!!.setCurrentProgramId(1)
                var mHint = getString(R.string.switch_scenes)
                showSyncDialog(mHint)
            }
            binding!!.llEnhanceMode3.id -> {
                if (CommonUtils.INSTANCE.isFastDoubleClick()) {
                    return
                }
                if (programIndex == 2)
                    return
                viewModel!!.setCurrentProgramId(2)
                var mHint = getString(R.string.switch_scenes)
                showSyncDialog(mHint)
            }
            binding!!.llEnhanceMode4.id -> {
                if (CommonUtils.INSTANCE.isFastDoubleClick()) {
                    return
                }
                if (programIndex == 3)
                    return
                viewModel!!.setCurrentProgramId(3)
                var mHint = getString(R.string.switch_scenes)
                showSyncDialog(mHint)
            }

            // APT EQ mode1-4
            binding!!.llAptEqMode1.id -> {
                if (CommonUtils.INSTANCE.isFastDoubleClick()) return
                // Only the second builder argument changes between the four preset rows; it equals
                // the row index, 0 to 3. The highlight does not wait for a reply, so a later
                // reloadData or callback may move it.
                val req = SetEqIndexParameterReq.Builder(1, 0, 3).mode(0).bud(2).build()
                EqModelClient.getInstance().setEqIndexParameter(req)
                highlightAptEqMode(0)
            }
            binding!!.llAptEqMode2.id -> {
                if (CommonUtils.INSTANCE.isFastDoubleClick()) return
                val req = SetEqIndexParameterReq.Builder(1, 1, 3).mode(0).bud(2).build()
                EqModelClient.getInstance().setEqIndexParameter(req)
                highlightAptEqMode(1)
            }
            binding!!.llAptEqMode3.id -> {
                if (CommonUtils.INSTANCE.isFastDoubleClick()) return
                val req = SetEqIndexParameterReq.Builder(1, 2, 3).mode(0).bud(2).build()
                EqModelClient.getInstance().setEqIndexParameter(req)
                highlightAptEqMode(2)
            }
            binding!!.llAptEqMode4.id -> {
                if (CommonUtils.INSTANCE.isFastDoubleClick()) return
                val req = SetEqIndexParameterReq.Builder(1, 3, 3).mode(0).bud(2).build()
                EqModelClient.getInstance().setEqIndexParameter(req)
                highlightAptEqMode(3)
            }
        }

    }

    /**
     * Each event is posted to the UI thread as an EnhanceActivityRunnable with its own code. Code
     * 0 is index parameters changed, 1 is entry index changed, 2 is data changed, and 3 is state
     * 260.
     */
    private val eqSyncCallback: EqEventCallback = object : EqEventCallback() {
        override fun onAudioEqIndexParamsChanged(eqIndex: EqIndex) { runOnUiThread(EnhanceActivityRunnable(this@HearingEnhanceActivity, 0)) }
        override fun onEqEntryIndexChanged() { runOnUiThread(EnhanceActivityRunnable(this@HearingEnhanceActivity, 1)) }
        override fun onDataChanged() {
            super.onDataChanged()
            runOnUiThread(EnhanceActivityRunnable(this@HearingEnhanceActivity, 2))
        }
        override fun onStateChanged(state: Int) {
            // only states 258, 260 and 261 are handled
            when (state) {
                // States 258 and 261 post empty runnables, so they cause no visible change.
                258 -> runOnUiThread { }
                260 -> runOnUiThread(EnhanceActivityRunnable(this@HearingEnhanceActivity, 3))
                261 -> runOnUiThread { }
            }
        }
    }

    // Creates the sync manager and registers the callback on first use
    private fun obtainAptEqSyncManager(): AptEqManager {
        // The manager is created and the callback registered only while the field is null, so
        // later calls return the same instance without registering again. If the factory returns
        // null, the next call asks the factory again.
        if (aptEqSyncManager == null) {
            val manager = AptEqSyncManagerFactory.getAptEqSync(this)
            aptEqSyncManager = manager
            manager?.registerCallback(eqSyncCallback)
        }
        return aptEqSyncManager as AptEqManager
    }

    /**
     * The device and DAO lookups run on Dispatchers.IO, the highlight on the main thread. A new
     * scope is created on every call, so overlapping reloads can each assign eqData.
     */
    fun reloadData() {
        // A new IO scope is started on each call, so this work runs off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            ZLogger.v("load data ...")
            val sync = obtainAptEqSyncManager()
            val device = sync.garbeTraManager.curDevice

            var aptData: AptEqData? = null

            // A missing device, DAO or stored record for the device address leaves aptData null,
            // and the placeholder below is used.
            if (device != null) {
                val devDao = sync.deviceEqDao
                if (devDao != null) {
                    val aptDeviceData = devDao.findByAddressInternal(device.address)
                    if (aptDeviceData != null) {
                        ZLogger.v(aptDeviceData.toString())
                        ZLogger.v("isAptEqSupported=${sync.isAptEqSupported()}, isAptEnabled=${sync.isAptEnabled()}")
                        // The EQ counts as on only when the device both supports APT EQ and has
                        // APT enabled.
                        val eqOn = sync.isAptEqSupported() && sync.isAptEnabled()
                        // eqType 1, eqMode 0
                        val tmpList = sync.eqIndexDao.queryEqIndexList(device.address, 1, 0)
                        aptData = AptEqData(
                            device.address,
                            eqOn,
                            aptDeviceData.micAptModeEqEntryIndex,
                            aptDeviceData.micAptModeEqEntryNumber,
                            tmpList
                        )
                    }
                }
            }

            // The placeholder has an empty address, EQ off, entry index 0, entry number -1 and an
            // empty index list.
            eqData = aptData ?: AptEqData("", false, 0, -1, ArrayList())
            // The mode is copied into a local before switching threads. This way the main-thread
            // highlight uses this run's value even if another reload replaces eqData in the
            // meantime.
            val mode = eqData!!.mode
            withContext(Dispatchers.Main) { highlightAptEqMode(mode) }
        }
    }

    /**
     * Records the start time on every call, even when the dialog is already showing. In that case
     * the hint text is not replaced.
     */
    fun showSyncDialog(mHint: String) {
        startTime = System.currentTimeMillis()
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(this, R.style.TransparentDialogTheme)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog?.setCancelable(false)
        }
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog?.show()
            progressDialog!!.setStatusText(mHint)
        }
    }


    /**
     * The manager is obtained first, so its callback is registered before startSync is called. All
     * observers are registered before initHearingAidParam is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        obtainAptEqSyncManager()

        // This observer stores the index that the click handlers compare against, then highlights
        // it. It also dismisses the dialog from a program switch or from the initial sync.
        // EnhanceActivityObserver: 0 program index, 1 EQ (closes the sync dialog), 2 noise
        // reduction, 3 beamforming, 4 impulse noise reduction (each switch follows its effect's
        // on flag), 5 init result, 6 reset result.
        ProgramIndexLiveData.getInstance().observe(this, EnhanceActivityObserver(this, 0))
        FixedBandEqInfoLiveData.getInstance().observe(this, EnhanceActivityObserver(this, 1))
        NoiseReductionEffectLiveData.getInstance().observe(this, EnhanceActivityObserver(this, 2))
        BeamformingEffectLiveData.getInstance().observe(this, EnhanceActivityObserver(this, 3))
        ImpulseNoiseReductionLiveData.getInstance().observe(this, EnhanceActivityObserver(this, 4))
        InitStateLiveData.getInstance().observe(this, EnhanceActivityObserver(this, 5))
        FixedBandResetEqInfoSuccessLiveData.getInstance().observe(this, EnhanceActivityObserver(this, 6))
        // After a reset, the APT EQ state is reloaded from stored data.
        FixedBandResetEqInfoSuccessLiveData.getInstance().observe(this) {
            reloadData()
        }

        viewModel!!.initHearingAidParam()
        val mHint = getString(R.string.toast_sync_data_processing)
        // This dialog stays up until the EQ info observer (case 1) dismisses it.
        showSyncDialog(mHint)

        val sync = aptEqSyncManager
        if (sync != null) {
            // Both outcomes of startSync call reloadData, so stored data is loaded whatever it
            // returns. If there is no manager, nothing is loaded and no preset is highlighted.
            if (!sync.startSync()) {
                reloadData()
            } else {
                reloadData()
            }
        }


    }

    /**
     * Unregisters the EQ callback, resets programIndex to 0 and dismisses the dialog if it was
     * ever created.
     */
    override fun onDestroy() {
        super.onDestroy()
        val sync = aptEqSyncManager
        if (sync != null) {
            sync.unregisterCallback()
        }
        programIndex = 0
        progressDialog?.dismiss()
    }

    /**
     * Only calls super; no work is paused here.
     */
    override fun onPause() {
        super.onPause()

    }

    /**
     * Only calls super; nothing is reloaded on resume.
     */
    override fun onResume() {
        super.onResume()

    }

    companion object {
        /**
         * The starting value of programIndex, so the first program counts as current until
         * ProgramIndexLiveData reports another.
         */
        const val DEFAULT_PROGRAM_INDEX = 0
    }
}
