/*
 * Runs one ear's step of a hearing-fitting test. init picks the left or right tone set from the
 * "isLeft" extra, reads the music stream's maximum volume and checks whether both buds of an RWS
 * pair are connected. It then gives four buttons a ListeningLeftFittingClickListener with codes 0
 * to 3. refreshTestState rebuilds the display for the current frequency index, resets the level to
 * zero and loads the matching tone into the shared PlayMedia player. A back press clears playback,
 * resets the equalizer entry index and returns to MainNewActivity.
 */
package com.realsil.bbpro.ui.main

import android.app.Dialog
import android.media.AudioManager
import android.os.Bundle
import android.util.SparseIntArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.fitting.click.ListeningLeftFittingClickListener

import com.realsil.bbpro.R
import com.realsil.bbpro.databinding.ActivityListenLeftFittingBinding
import com.realsil.bbpro.utils.PlayMedia
import com.realsil.bbpro.utils.RunActivityManager
import com.realsil.bbpro.utils.StatusBarUtils
import com.realsil.sdk.bbpro.equalizer.EqModelClient
import com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq

import ui.adapter.ActionClickListener

import kotlin.math.ceil

class ListeningLeftFittingActivity : BaseHearingActivity() {

    companion object {
        const val MSG_SHOW_DIALOG_UI: Int = 1304
    }

    /**
     * Current test level shown on the seekbar and dB label; refreshTestState sets it back to 0 for
     * each frequency.
     */
    @JvmField var dbLevel = 0
    /**
     * Index into toneFreqs and toneResIds, 0 to 5; refreshTestState pulls a value of exactly 6
     * back to 5 so the arrays are not read past their end.
     */
    @JvmField var freqIndex = 0
    private var spareCount = 0
    @JvmField var earSide = 0 //0是左耳，1是右耳
    /** 0 while the first ear is tested, 1 once the pair's second ear is under test. */
    @JvmField var earRound = 0

    /**
     * Tone resources in the same order as toneFreqs, so index 2 plays the 4000 Hz burst;
     * rightToneRes mirrors this order for the other ear.
     */
    @JvmField val leftToneRes = intArrayOf(
        R.raw.toneburst_1000_48k_pcm24_l,
        R.raw.toneburst_2000_48k_pcm24_l,
        R.raw.toneburst_4000_48k_pcm24_l,
        R.raw.toneburst_8000_48k_pcm24_l,
        R.raw.toneburst_500_48k_pcm24_l,
        R.raw.toneburst_250_48k_pcm24_l
    )

    @JvmField val rightToneRes = intArrayOf(
        R.raw.toneburst_1000_48k_pcm24_r,
        R.raw.toneburst_2000_48k_pcm24_r,
        R.raw.toneburst_4000_48k_pcm24_r,
        R.raw.toneburst_8000_48k_pcm24_r,
        R.raw.toneburst_500_48k_pcm24_r,
        R.raw.toneburst_250_48k_pcm24_r
    )
    /**
     * Test order: index 0 is 1000 Hz and index 5 is 250 Hz; the remaining-count label shows 6
     * minus the index.
     */
    @JvmField val toneFreqs = intArrayOf(1000, 2000, 4000, 8000, 500, 250)
    @JvmField val toneLevels = intArrayOf(0, 0, 0, 0, 0, 0)
    /**
     * Assigned in init only when earSide is 0 or 1; any other extra value leaves it unset, and
     * refreshTestState would then throw on first access.
     */
    lateinit var toneResIds: IntArray

    /**
     * Sixteen equalizer values per ear, all starting at 0.
     */
    @JvmField var leftEqParam =
        intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
    @JvmField var rightEqParam =
        intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)

    @JvmField val leftEntryMap = SparseIntArray()
    @JvmField val rightEntryMap = SparseIntArray()
    /**
     * Stays 1 unless init finds an RWS pair with both sides connected, which makes it 2.
     */
    @JvmField var channelMode = 1
    lateinit var viewBinding: ActivityListenLeftFittingBinding

    override fun setupViews() {
        viewBinding = ActivityListenLeftFittingBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme))

    }

    override fun setupData() {
    }

    /**
     * Default until init replaces it with the music stream's maximum, which refreshTestState
     * scales the percentage level by.
     */
    @JvmField var maxVolume = 100
    override fun init() {
        earSide = intent.getIntExtra("isLeft", 0)
        viewBinding.apply {
            head.headTitleTv.text = getString(R.string.hear_fitting)
        }

        if (earSide == 0) {
            viewBinding.head.headTitleTv.text = getString(R.string.hear_fitting_left)
            toneResIds = leftToneRes
            viewBinding.tvTestFreq.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.app_color_primary
                )
            )
            viewBinding.imgTestRefreshFreq.setBackgroundResource(R.mipmap.hearing_left)
        } else if (earSide == 1) {
            viewBinding.head.headTitleTv.text = getString(R.string.hear_fitting_right)
            toneResIds = rightToneRes
            viewBinding.tvTestFreq.setTextColor(ContextCompat.getColor(this, R.color.red))
            viewBinding.imgTestRefreshFreq.setBackgroundResource(R.mipmap.hearing_right)
        }


        // The inherited manager is force-unwrapped, so init throws if it has not been set by this
        // point.
        val deviceInfo = garbeTraManager!!.getDeviceInfo()
        val info = deviceInfo.wrapperRwsInfo()

        // with both earbuds of an RWS pair connected, switch to channel mode 2
        if (info.isRws && info.rightConnected && info.leftConnected) {
            channelMode = 2
        }


        val mAudioManager =
            getSystemService(AUDIO_SERVICE) as AudioManager
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        viewBinding.apply {
            // Codes 0 to 3 tell the header back area, OK, fail and next-frequency buttons apart
            // inside the shared listener class.
            head.rlHeadLeft.setOnClickListener(ListeningLeftFittingClickListener(this@ListeningLeftFittingActivity, 0))
            sbListenSeekbar.isEnabled = false
            sbListenSeekbar.progress = dbLevel
            // Runs after the seekbar is disabled and zeroed but before any button listener is
            // attached, so the first frequency's label, volume and tone are ready before a button
            // can act.
            refreshTestState()
            tvListenOk.setOnClickListener(ListeningLeftFittingClickListener(this@ListeningLeftFittingActivity, 1))
            tvListenFail.setOnClickListener(ListeningLeftFittingClickListener(this@ListeningLeftFittingActivity, 2))
            tvListenNextFreq.setOnClickListener(ListeningLeftFittingClickListener(this@ListeningLeftFittingActivity, 3))
        }
    }

    /**
     * Builds a dialog for MSG_SHOW_DIALOG_UI; other messages only reach the base handler.
     */
    override fun initHandler(msg: Int) {
        super.initHandler(msg)
        when (msg) {
            MSG_SHOW_DIALOG_UI -> {
                val view = LayoutInflater.from(this).inflate(R.layout.dialog_ear, null)
                val tv_ok = view.findViewById<TextView>(R.id.dialog_tv_ok)
                val dialog = Dialog(this, R.style.ActionSheetDialogStyle)
                dialog.setContentView(view)
                dialog.show()
                // Non-cancelable so back presses and outside taps do not close it; the OK button's
                // ActionClickListener with code 5 receives the dialog to act on.
                dialog.setCancelable(false)

                tv_ok!!.setOnClickListener(ActionClickListener(5, dialog, this))
            }

        }
    }

    /**
     * Resets the screen for freqIndex: freqIndex 2 shows 4000 Hz with 4 frequencies left. Because
     * dbLevel is zeroed first, volume is ceil(0.01 * 0 * maxVolume) = 0, so each frequency starts
     * silent; at dbLevel 50 with maxVolume 15 the same formula would give ceil(7.5) = 8.
     */
    fun refreshTestState() {
        if (this.freqIndex == 6) {
            this.freqIndex = 5
        }

        this.dbLevel = 0
        viewBinding.apply {
            sbListenSeekbar.progress = dbLevel
            tvTestFreq.text = getString(R.string.text_freq_value, toneFreqs[freqIndex])
            tvTestFreqNum.text = getString(R.string.text_frequency_time, 6 - freqIndex)
            tvTestDb.text = getString(R.string.text_db_value, dbLevel - 0)
            setVolume(ceil(0.01 * dbLevel * maxVolume).toInt())
            val playMedia = PlayMedia.get()
            // Selects the tone for the current index from whichever ear's set init chose.
            playMedia.setResId(toneResIds[this@ListeningLeftFittingActivity.freqIndex])
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        PlayMedia.get().stop()
    }

    /**
     * On back, playback is cleared, the equalizer entry index is reset with an all-zero request,
     * and every activity but MainNewActivity is finished; the event is still passed to the base
     * class afterward.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val media = PlayMedia.get()
                media.clear()
                //清除均衡器参数
                SetEqEntryIndexReq.Builder(0, 0, 0).build().also {
                    EqModelClient.getInstance().setEqEntryIndex(it)
                }
                RunActivityManager.getInstance()
                    .finishAllActivityExceptOne2(MainNewActivity::class.java)
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Sets the music stream to an absolute step between 0 and maxVolume; flag 0 shows no system
     * volume panel.
     */
    fun setVolume(progress: Int) {
        val audioManager =
            getSystemService(AUDIO_SERVICE) as AudioManager
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
    }

}
