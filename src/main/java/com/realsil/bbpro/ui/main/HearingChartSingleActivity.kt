/*
 * Shows a hearing report and lets the user apply or reset it. The audiogram is drawn from the
 * static left and right hearing-loss arrays, and the per-ear EQ arrays arrive in the intent. Apply
 * runs as a chain of mHandler messages. First setEqEntryIndex is sent. After 2000 ms MSG_OPEN_APT
 * switches listening mode 0 to 1, and 100 ms later MSG_GET_PARM asks for the program id. It then
 * either switches to program 3 or reads program 3's config. Three LiveData observers, built with
 * HearingChartSingleObserver indices 0, 1 and 2, receive the EQ info, reset and set results.
 * hearingType 0 starts audio playback and clears it on every way out.
 */
package com.realsil.bbpro.ui.main

import android.os.Bundle
import android.util.SparseIntArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.fitting.click.HearingChartSingleObserver
import app.hearingaid.HearingAidManager
import app.hearingaid.ResultCallback
import com.realsil.bbpro.R
import com.realsil.bbpro.databinding.ActivityHearingChartSingleBinding
import com.realsil.bbpro.utils.CommonUtils
import com.realsil.bbpro.utils.PlayMedia
import com.realsil.bbpro.utils.StatusBarUtils
import com.realsil.bbpro.utils.YootinAppUtils
import com.realsil.sdk.bbpro.equalizer.EqModelClient
import com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandEqInfoLiveData
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandResetEqInfoSuccessLiveData
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandSetEqInfoSuccessLiveData
import kotlin.math.min

class HearingChartSingleActivity: BaseHearingActivity() {

    lateinit var binding: ActivityHearingChartSingleBinding
    /**
     * onCreate replaces these defaults with the "leftEq" and "rightEq" extras, which are null when
     * the extra is missing. MSG_SET_PARAM writes indices 11 to 15, so each array needs at least 16
     * entries.
     */
    var leftEqParam: IntArray? = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
    var rightEqParam: IntArray? = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
    /**
     * onCreate reads the extra with a default of 0, so a missing extra gives type 0, not this
     * initial 1.
     */
    var hearingType: Int = 1
    /**
     * Raised when an apply starts. Together with resetPending, it marks which request is
     * outstanding, and this file only ever sets them to true.
     */
    @JvmField var applyPending: Boolean = false
    @JvmField var resetPending: Boolean = false

    override fun setupViews() {
        // binding is lateinit, so this must run before setupData, init and the audiogram update in
        // onCreate touch it.
        binding = ActivityHearingChartSingleBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    override fun setupData() {
        binding.head.rlHeadLeft.setOnClickListener(this)
        binding.btnApplyToHearing.setOnClickListener(this)
        binding.btnResetHearing.setOnClickListener(this)
    }

    override fun init() {
        //设置头部标题
        binding.head.headTitleTv.text = getString(R.string.hear_report)
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme))
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // Playback is only started for type 0, so only that type needs PlayMedia cleared before
        // leaving.
        if (view == binding.head.rlHeadLeft) {
            if (hearingType == 0) {
                PlayMedia.get().clear()
            }
            finish()
        } else if (view == binding.btnApplyToHearing) {
            // The fast-double-click guard keeps a second tap from starting a second apply chain
            // and a second set of delayed messages.
            if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
               if (hearingType == 0) {
                    PlayMedia.get().clear()
                }
                // The progress bar stays up after this handler returns, and nothing in this method
                // dismisses it.
                showProgressBar(getString(R.string.toast_sync_data_processing))
                applyPending = true

                //构建请求对象
                val setEqEntryIndexReq = SetEqEntryIndexReq.Builder(0,0, 0).build()
                // 调用 setEqEntryIndex 方法
                EqModelClient.getInstance().setEqEntryIndex(setEqEntryIndexReq)

                //个性化听力 设置开启透传
                mHandler.sendEmptyMessageDelayed(MSG_OPEN_APT, 2000)
            }
        } else if (view == binding.btnResetHearing) {
            if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                if (hearingType == 0) {
                    PlayMedia.get().clear()
                }
                // The reset is only requested here. Its outcome arrives later through the
                // observers, while resetPending marks the request as outstanding.
                viewModel!!.resetCurrentProgramParam() // 重置
                showProgressBar(getString(R.string.reset_data))
                resetPending = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FixedBandEqInfoLiveData.getInstance().observe(this, HearingChartSingleObserver(this, 0))
        FixedBandResetEqInfoSuccessLiveData.getInstance().observe(this, HearingChartSingleObserver(this, 1))
        FixedBandSetEqInfoSuccessLiveData.getInstance().observe(this, HearingChartSingleObserver(this, 2))

        // Reads the static hearing-loss arrays, so they must be set before this activity starts.
        // onDestroy clears them unless the activity is being recreated.
        binding.viewAudiogram.updateLeftRightEarThreshold(mLeftHearingLoss, mRightHearingLoss)

        // getIntArrayExtra returns null when the key is absent, replacing the non-null defaults.
        leftEqParam = intent.getIntArrayExtra("leftEq")
        rightEqParam = intent.getIntArrayExtra("rightEq")
        hearingType = intent.getIntExtra("hearingType", 0)

        if (hearingType == 0) {
            binding.btnResetHearing.visibility = View.VISIBLE
            binding.tvInputTips.text = getString(R.string.hear_report_note2)

            // Playback starts 500 ms later, from initHandler, rather than directly in onCreate.
            mHandler.sendEmptyMessageDelayed(MSG_PLAY_MUSIC, 500) //播放音频
        } else {
            binding.btnResetHearing.visibility = View.GONE
            binding.tvInputTips.text = getString(R.string.hear_report_note1)
        }
    }

    override fun initHandler(what: Int) {
        super.initHandler(what)
        when (what) {
             MSG_PLAY_MUSIC->{
                 PlayMedia.get().startPlay()
            }

            MSG_OPEN_APT -> {
                // 监听模式为 0 时切换到模式 1（透传）
                if (garbeTraManager!!.deviceInfo.listeningModeState == 0.toByte()) {
                    garbeTraManager!!.vendorClient.setListeningMode(1)
                }
                mHandler.sendEmptyMessageDelayed(MSG_GET_PARM, 100)
            }

            MSG_GET_PARM-> {
                getCurrentProgramId()
            }

            // 高频段 (11-15) 增益上限 55
            MSG_SET_PARAM->{
                // Only the upper bound is applied, in place. For example, 60 becomes 55 while 40
                // stays 40, and bands 0 to 10 and negative values pass through unchanged. Because
                // the arrays themselves are changed, a second send stays clamped.
                leftEqParam!![11] = min(leftEqParam!![11], 55)
                leftEqParam!![12] = min(leftEqParam!![12], 55)
                leftEqParam!![13] = min(leftEqParam!![13], 55)
                leftEqParam!![14] = min(leftEqParam!![14], 55)
                leftEqParam!![15] = min(leftEqParam!![15], 55)
                rightEqParam!![11] = min(rightEqParam!![11], 55)
                rightEqParam!![12] = min(rightEqParam!![12], 55)
                rightEqParam!![13] = min(rightEqParam!![13], 55)
                rightEqParam!![14] = min(rightEqParam!![14], 55)
                rightEqParam!![15] = min(rightEqParam!![15], 55)
                viewModel!!.setEqParam(leftEqParam, rightEqParam, YootinAppUtils.getJaldeTix())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change, such as rotation, the arrays are kept so the recreated
        // activity can redraw the audiogram. On a real finish they are released.
        if (!isChangingConfigurations) {
            mLeftHearingLoss = null
            mRightHearingLoss = null
        }
    }

    /**
     * 监听键盘上的后退键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Playback is cleared before the default back handling finishes the activity, matching the
        // header back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hearingType == 0) {
                PlayMedia.get().clear()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // 切换到个性化听力程序 (ProgramId 3)，已是该程序时读取其配置
    fun getCurrentProgramId() {
        HearingAidManager.getInstance().sendProgramIdRequest(object : ResultCallback<Byte?>() {
            override fun onExecuteSuccess(programId: Byte?) {
                // If the device is on another program, it is switched to program 3. Only when it
                // is already on program 3 is that program's config requested.
                if (programId!! != 0x03.toByte()) {
                    viewModel!!.setCurrentProgramId(0x03) // 个性化
                } else {
                    viewModel!!.getProgram3ConfigInfo() // 获取个性化听力模式数据
                }
            }

            // On failure the apply ends with a failed result.
            override fun onExecuteFailed(code: Int) {
                // The callback may come from another thread, so the result is posted to the UI
                // thread. The isDestroyed check avoids updating an activity that has already gone
                // away. The -1 value goes through the same index-2 observer used for set results.
                runOnUiThread { if (!isDestroyed) HearingChartSingleObserver(this@HearingChartSingleActivity, 2).onChanged(-1) }
            }
        })
    }

    companion object {
        /**
         * These are static and shared by every instance. The launcher has to fill them before
         * starting the activity, because onCreate reads them right away.
         */
        var mLeftHearingLoss: SparseIntArray? = null
        var mRightHearingLoss: SparseIntArray? = null

        /**
         * These are the message codes posted to mHandler and handled in initHandler.
         */
        const val MSG_PLAY_MUSIC = 1701
        const val MSG_OPEN_APT = 1702
        const val MSG_GET_PARM = 1703
        const val MSG_SET_PARAM = 1704
    }

}
