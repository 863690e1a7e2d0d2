/*
 * Shows an audiogram from the companion's hearing-loss arrays and applies, or resets, the hearing
 * EQ values that arrive in the intent. Apply runs as a chain of delayed handler messages: an EQ
 * entry switch, opening listening mode, reading the program id and moving to program 3. The
 * EQ-info event that follows sends the capped left and right parameters to the view model. On a
 * success event, saveMusicParm writes a music EQ built from the same values and schedules a second
 * pass. The second pass stops early because applyPending is already cleared. The applyPending and
 * resetPending flags gate the LiveData observers, so events arriving while nothing is pending are
 * ignored.
 */
package com.realsil.bbpro.ui.main

import android.app.Dialog
import android.os.Bundle
import android.util.SparseIntArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.realsil.bbpro.R
import com.realsil.bbpro.databinding.ActivityHearingChartBinding
import com.realsil.bbpro.utils.CommonUtils
import com.realsil.bbpro.utils.PlayMedia
import com.realsil.bbpro.utils.StatusBarUtils
import com.realsil.bbpro.utils.YootinAppUtils
import com.realsil.sample.audioconnect.eq.database.EqRoomDatabase
import com.realsil.sdk.bbpro.equalizer.AudioEq
import com.realsil.sdk.bbpro.equalizer.EqModelClient
import com.realsil.sdk.bbpro.equalizer.EqParameterInfo
import com.realsil.sdk.bbpro.equalizer.EqWrapper
import com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq
import com.realsil.sdk.bbpro.equalizer.SetEqIndexParameterReq
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.core.utility.DataConverter
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandEqInfoLiveData
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandResetEqInfoSuccessLiveData
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandSetEqInfoSuccessLiveData
import app.eq.EqIndexEntity
import util.ParcelableUtils
import app.hearingaid.HearingAidManager
import app.hearingaid.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.adapter.ActionClickListener
import java.util.Locale

class HearingChartActivity : BaseHearingActivity() {

    companion object {
        /**
         * These are read in onCreate to draw the audiogram and are cleared in onDestroy unless the
         * activity is being recreated, so they must be set before this activity starts.
         */
        var mLeftHearingLoss: SparseIntArray? = null
        var mRightHearingLoss: SparseIntArray? = null

        /**
         * Consecutive message codes 1701 to 1705, handled in initHandler and all removed in
         * onDestroy.
         */
        const val MSG_PLAY_MUSIC = 1701
        const val MSG_OPEN_APT = MSG_PLAY_MUSIC + 1
        const val MSG_GET_PARM = MSG_OPEN_APT + 1
        const val MSG_SET_PARAM = MSG_GET_PARM + 1
        const val MSG_CHANG_MIC_EQ = MSG_SET_PARAM + 1

    }

    private lateinit var binding: ActivityHearingChartBinding

    /**
     * Replaced in onCreate by the intent's "leftEq" and "rightEq" extras, which may be null.
     * MSG_SET_PARAM writes indices 11 to 15, so a non-null array needs at least 16 entries.
     */
    var leftEqParam: IntArray? = IntArray(16)
    var rightEqParam: IntArray? = IntArray(16)
    /**
     * Set in onCreate with 0 as the intent default. 0 means music plays here: the reset button is
     * shown, and every exit and every apply or reset click stops playback.
     */
    var hearingType = 1

    /**
     * Set by a reset click; a reset-success event closes the screen only while this is set.
     */
    private var resetPending = false
    /**
     * True from an Apply click until its result dialog is shown; the program-id failure path and
     * two observers act only while it is set.
     */
    private var applyPending = false

    /**
     * Passes the sample rate as a one-byte array plus audioEq's filter settings, with the caller's
     * gains, to the SDK model and returns the first wrapper's data. Returns null when audioEq is
     * null, the list is empty, or the call throws (logged as a warning).
     */
    fun calculateEq(audioEq: AudioEq?, gains: DoubleArray?): ByteArray? {
        var data: ByteArray? = null
        if (audioEq == null) {
            ZLogger.d("audioEq == null")
            return null
        }
        try {
            val eqWrapperList = EqModelClient.getInstance().calculateEqWrapper(
                byteArrayOf(audioEq.sampleRate), audioEq.globalGain, audioEq.stageNum,
                gains, audioEq.freq, audioEq.q, audioEq.biquadType
            ) as List<EqWrapper>
            if (eqWrapperList.isNotEmpty()) {
                data = eqWrapperList[0].eqData
            }
        } catch (tr : Exception) {
            ZLogger.w(tr.toString())
        }
        return data
    }

    /**
     * The stored AudioEq of side i (1 = right, any other value left); the default one while that
     * side holds none of its own; else the one its stored EQ data describes (the EQ sync may keep
     * only the data).
     */
    private fun customizeAudioEq(i: Int, eqIndex: EqIndexEntity): AudioEq {
        val data = DataConverter.hex2Bytes(if (i == 1) eqIndex.rightCustomizeAudioEq else eqIndex.customizeAudioEq)
        val eqData = DataConverter.hex2Bytes(if (i == 1) eqIndex.rightCustomizeEqData else eqIndex.customizeEqData)
        // Each fallback is tried only when the one before yields null; if all three yield null,
        // the cast throws.
        return (ParcelableUtils.fromBytes(data)
            ?: ParcelableUtils.fromBytes(DataConverter.hex2Bytes(eqIndex.defaultAudioEq))
            ?: EqModelClient.getInstance().decodeAudioEq(eqIndex.sampleRate, eqData)) as AudioEq
    }

    /**
     * 获取当前的音效模式
     */
    fun getCurrentProgramId() {
        // The outcome picks the next step of the apply chain; this request does not check
        // applyPending on success.
        HearingAidManager.getInstance()
            .sendProgramIdRequest(object : ResultCallback<Byte>() {
                override fun onExecuteSuccess(programId: Byte?) {
                    // A null programId throws here. Any program other than 3 is switched to 3;
                    // when 3 is already active, its config is read instead.
                    if (programId!! != 0x03.toByte()) {
                        // 切换成3号音效
                        viewModel!!.setCurrentProgramId(0x03)
                    } else {
                        viewModel!!.getProgram3ConfigInfo()
                    }
                }

                // On failure nothing further is scheduled; the apply ends with a failed result.
                override fun onExecuteFailed(status: Int) {
                    runOnUiThread {
                        if (applyPending && !isDestroyed) {
                            applyPending = false
                            showApplyResult(false)
                        }
                    }
                }
            })
    }



    /**
     * Prefers the stored EQ data for side i (1 = right, any other value left) when it decodes to a
     * non-empty array. Otherwise computes the data from dspAudioEq's own gains as calculateEq
     * does, returning null on an empty list or an exception.
     */
    fun getCustomizeDspEqData(i: Int,
                              eqIndex: EqIndexEntity,
                              dspAudioEq: AudioEq): ByteArray? {

        var data: ByteArray? = null
        data = if (i == 1) {
            DataConverter.hex2Bytes(eqIndex.rightCustomizeEqData)
        } else {
            DataConverter.hex2Bytes(eqIndex.customizeEqData)
        }
        if (data != null && data.isNotEmpty()) {
            return data
        }
        var eqData: ByteArray? = null
        try {
            val eqWrapperList = EqModelClient.getInstance().calculateEqWrapper(
                byteArrayOf(dspAudioEq.sampleRate), dspAudioEq.globalGain, dspAudioEq.stageNum,
                dspAudioEq.gains, dspAudioEq.freq, dspAudioEq.q, dspAudioEq.biquadType
            ) as List<EqWrapper>
            if (eqWrapperList.isNotEmpty()) {
                eqData = eqWrapperList[0].eqData
            }
        } catch (tr : Exception) {
            ZLogger.w(tr.toString())
        }
        return eqData
    }



    override fun setupViews() {
        // binding is lateinit, so every later use of it depends on this having run first.
        binding = ActivityHearingChartBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    override fun setupData() {
        // All three clicks go to onClick, which compares the view against these bindings.
        binding.head.rlHeadLeft.setOnClickListener(this)
        binding.btnApplyToHearing.setOnClickListener(this)
        binding.btnResetHearing.setOnClickListener(this)
    }

    override fun init() {
        binding.head.headTitleTv.text = getString(R.string.hear_report)
        StatusBarUtils.setColor(
            this, ContextCompat.getColor(
                this,
                R.color.system_theme
            )
        )
    }

    /**
     * Each message is one step of the apply chain; the delay of each step is set where its message
     * is sent.
     */
    override fun initHandler(msg: Int) {
        super.initHandler(msg)
        when(msg) {
            MSG_PLAY_MUSIC -> PlayMedia.get().startPlay()
            MSG_OPEN_APT -> {
                // 监听模式关闭时先打开
                if (0.toByte() == garbeTraManager!!.deviceInfo.listeningModeState) {
                    garbeTraManager!!.vendorClient.setListeningMode(1)
                }
                getMHandler().sendEmptyMessageDelayed(MSG_GET_PARM, 100)
            }
            MSG_GET_PARM -> getCurrentProgramId()
            MSG_SET_PARAM -> {
                // Indices 11 to 15 of both arrays are capped at 55 in place, for example 70
                // becomes 55 while 40 stays. Because the cap stays in the array, saveMusicParm
                // later reads the capped index 14.
                for (i in 11..15) {
                    leftEqParam!![i] = leftEqParam!![i].coerceAtMost(55)
                }
                for (i in 11..15) {
                    rightEqParam!![i] = rightEqParam!![i].coerceAtMost(55)
                }
                viewModel!!.setEqParam(
                    leftEqParam, rightEqParam, YootinAppUtils.getJaldeTix()
                )

            }
            // The same entry switch as the Apply click. Reached 2 s after saveMusicParm, it
            // restarts the chain 2 s later; that pass ends at the EQ-info event because
            // applyPending was already cleared.
            MSG_CHANG_MIC_EQ -> {
                val requestProgram = SetEqEntryIndexReq.Builder(
                    0,
                    0,
                    0).build()
                EqModelClient.getInstance().setEqEntryIndex(requestProgram)
                getMHandler().sendEmptyMessageDelayed(MSG_OPEN_APT, 2000)
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == binding.head.rlHeadLeft) {
            if (hearingType == 0) {
                PlayMedia.get().clear()
            }
            finish()
        } else if (v == binding.btnApplyToHearing) {
            // Rapid repeat clicks are ignored, so one tap starts only one apply chain.
            if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                if (hearingType == 0) {
                    PlayMedia.get().clear()
                }
                showProgressBar(
                    getString(R.string.toast_sync_data_processing)
                )
                // Set before the first step so the program-id failure path and the observers see
                // an apply in progress.
                applyPending = true

                val setEqIndex = SetEqEntryIndexReq.Builder(
                    0,
                    0,
                    0)
                    .build()
                    EqModelClient.getInstance().setEqEntryIndex(setEqIndex)
                // The listening-mode step waits 2 s after the entry switch.
                getMHandler().sendEmptyMessageDelayed(MSG_OPEN_APT, 2000)
            }
        } else if (v == binding.btnResetHearing) {
            if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                if (hearingType == 0) {
                    PlayMedia.get().clear()
                }
                // The screen closes in the reset-success observer, not here; the progress bar
                // stays up until then.
                viewModel!!.resetCurrentProgramParam()
                showProgressBar(getString(R.string.reset_data))
                resetPending = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 监听EQ信息及设置、重置结果
        FixedBandEqInfoLiveData.getInstance().observe(this) {
            // Each EQ-info event during an apply sends the parameters again through MSG_SET_PARAM,
            // which caps and then sends them.
            if (applyPending) {
                getMHandler().sendEmptyMessage(MSG_SET_PARAM)
            }
        }
        FixedBandResetEqInfoSuccessLiveData.getInstance().observe(this) {
            // The flag is cleared before finish, so a repeated success event cannot run finish
            // twice.
            if (resetPending) {
                resetPending = false
                finish()
            }
        }
        // Clearing applyPending first means the next EQ-info event after saveMusicParm no longer
        // sends MSG_SET_PARAM, which ends the apply cycle. 0 is success: only then is the music
        // EQ written; the result dialog shows either way.
        FixedBandSetEqInfoSuccessLiveData.getInstance().observe(this) {
            if (applyPending) {
                applyPending = false
                if (it == 0) {
                    saveMusicParm()
                }
                showApplyResult(it == 0)
            }
        }
        // Both arrays are read as they are; they are null when the caller did not set them.
        binding.viewAudiogram.updateLeftRightEarThreshold(
            mLeftHearingLoss,
            mRightHearingLoss
        )
        val leftEqData: IntArray? = getIntent().getIntArrayExtra("leftEq")
        val rightEqData: IntArray? = getIntent().getIntArrayExtra("rightEq")

        // These overwrite the 16-entry defaults and can become null when the extras are absent.
        leftEqParam = leftEqData
        rightEqParam = rightEqData
        hearingType = getIntent().getIntExtra("hearingType",0)
        if (hearingType == 0) {
            binding.btnResetHearing.setVisibility(View.VISIBLE)
            binding.tvInputTips.text = getString(R.string.hear_report_note2)
            // Music starts 500 ms after creation; every exit path in this class clears it when
            // hearingType is 0.
            getMHandler().sendEmptyMessageDelayed(MSG_PLAY_MUSIC, 500)
        } else {
            binding.btnResetHearing.setVisibility(View.GONE)
            binding.tvInputTips.text = getString(R.string.hear_report_note1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The apply steps still queued (music EQ entry, listening mode, program read) end with the
        // screen: they use garbeTraManager and viewModel, which are gone now. The result dialog's
        // OK can close the screen before they have run.
        getMHandler().removeMessages(MSG_PLAY_MUSIC)
        getMHandler().removeMessages(MSG_OPEN_APT)
        getMHandler().removeMessages(MSG_GET_PARM)
        getMHandler().removeMessages(MSG_SET_PARAM)
        getMHandler().removeMessages(MSG_CHANG_MIC_EQ)

        if (!isChangingConfigurations) {
            mLeftHearingLoss = null
            mRightHearingLoss = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key stops playback only for hearingType 0; the key is still passed on, so the
        // screen closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && hearingType == 0) {
            PlayMedia.get().clear()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The result dialog of Apply; its OK button closes this screen and those above the main one.
     */
    private fun showApplyResult(success: Boolean) {
        // The progress bar from the Apply click is dismissed before the dialog appears.
        cancelProgressBar()
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_connect_success, null)
        val dialog = Dialog(this, R.style.ActionSheetDialogStyle)
        view.findViewById<View>(R.id.dialog_img)!!.setBackgroundResource(if (success) R.mipmap.icon_success else R.mipmap.icon_fail)
        view.findViewById<TextView>(R.id.dialog_content_tv)!!.text = getString(if (success) R.string.set_success else R.string.set_fail)
        dialog.setContentView(view)
        // The dialog cannot be cancelled, so only its OK button leaves it.
        dialog.setCancelable(false)
        dialog.show()
        view.findViewById<TextView>(R.id.dialog_tv_ok)!!.setOnClickListener(ActionClickListener(3, dialog, this))
    }

    /**
     * 根据听力参数计算增益，写入耳机的EQ参数
     */
    fun saveMusicParm(i: Int = 2) {
        val applicationContext = applicationContext
        EqRoomDatabase.databaseHelper.getDatabase(applicationContext).eqIndexDao()
        val eqIndexDao = EqRoomDatabase.databaseHelper.getDatabase(this).eqIndexDao()
        // The database lookup runs on the IO dispatcher; the EQ building and the SDK call run on
        // Main. The row is looked up by the connected device's address and the fixed keys 0, 0 and
        // 1; a missing row throws at eqIndexEntity!!.
        lifecycleScope.launch(Dispatchers.IO) {
            val address = garbeTraManager!!.curDevice.address
            val eqIndexEntity = eqIndexDao.findEqIndex(address, 0, 0, 1)
            withContext(Dispatchers.Main) {
                val eqIndex = eqIndexEntity!!
                // With the default i = 2, the left side's stored AudioEq is used.
                val audioEq = customizeAudioEq(i, eqIndex)
                val gains = audioEq.gains
                if (leftEqParam != null && leftEqParam!!.isNotEmpty()) {
                    gains[3] = String.format(Locale.US, "%.02f", leftEqParam!![1] * 12.0 / 100 - 12).toDouble()
                    gains[4] = String.format(Locale.US, "%.02f", leftEqParam!![2] * 12.0 / 100 - 12).toDouble()
                    gains[5] = String.format(Locale.US, "%.02f", leftEqParam!![4] * 12.0 / 100 - 12).toDouble()
                    gains[6] = String.format(Locale.US, "%.02f", leftEqParam!![6] * 12.0 / 100 - 12).toDouble()
                    gains[7] = String.format(Locale.US, "%.02f", leftEqParam!![10] * 12.0 / 100 - 12).toDouble()
                    gains[8] = String.format(Locale.US, "%.02f", leftEqParam!![14] * 12.0 / 100 - 12).toDouble()
                } else {
                    // Used only when leftEqParam is null or empty; a null rightEqParam then
                    // throws.
                    gains[3] = String.format(Locale.US, "%.02f", rightEqParam!![1] * 12.0 / 100 - 12).toDouble()
                    gains[4] = String.format(Locale.US, "%.02f", rightEqParam!![2] * 12.0 / 100 - 12).toDouble()
                    gains[5] = String.format(Locale.US, "%.02f", rightEqParam!![4] * 12.0 / 100 - 12).toDouble()
                    gains[6] = String.format(Locale.US, "%.02f", rightEqParam!![6] * 12.0 / 100 - 12).toDouble()
                    gains[7] = String.format(Locale.US, "%.02f", rightEqParam!![10] * 12.0 / 100 - 12).toDouble()
                    gains[8] = String.format(Locale.US, "%.02f", rightEqParam!![14] * 12.0 / 100 - 12).toDouble()
                }
                val parameterData = if (i == 1) {
                    DataConverter.hex2Bytes(eqIndex.rightCustomizeAudioEq)
                } else {
                    DataConverter.hex2Bytes(eqIndex.customizeAudioEq)
                }
                // With no stored AudioEq for the side, customizeAudioEq is called again, falling
                // back to the default or the decoded EQ data.
                val parameterEq: AudioEq = if (parameterData == null || parameterData.isEmpty()) {
                    customizeAudioEq(i, eqIndex)
                } else {
                    ParcelableUtils.fromBytes(parameterData) as AudioEq
                }
                parameterEq.gains = gains
                // The EQ data is computed from audioEq and its gains; parameterEq supplies only
                // the parameter info of the request.
                val eqData = calculateEq(audioEq, audioEq.gains)
                // The request targets bud 2 and asks the device to save the EQ.
                val request = SetEqIndexParameterReq.Builder(eqIndex.eqType, eqIndex.eqModeIndex, eqIndex.sampleRate)
                    .mode(eqIndex.eqMode)
                    .bud(2)
                    .saveEq(true)
                    .eqData(eqData)
                    .parameterInfo(EqParameterInfo.parse(parameterEq))
                    .build()
                // Either status schedules the entry switch 2 s later, so the second pass runs
                // whatever this call returns.
                if (EqModelClient.getInstance().setEqIndexParameter(request).status == 0) {
                    getMHandler().sendEmptyMessageDelayed(MSG_CHANG_MIC_EQ, 2000)
                } else {
                    getMHandler().sendEmptyMessageDelayed(MSG_CHANG_MIC_EQ, 2000)
                }
            }
        }
    }
}
