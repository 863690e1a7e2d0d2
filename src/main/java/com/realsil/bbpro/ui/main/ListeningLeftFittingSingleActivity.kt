/*
 * Runs a single-ear hearing test that always uses the right-channel tone set. setupViews inflates
 * the binding, setupData gives four buttons a ListeningLeftFittingSingleClickListener with codes 0
 * to 3, and init reads the music stream's maximum volume, starts an animated image and calls
 * refreshTestState to show the current frequency and load its tone. A back press tears down the
 * same way as the two-ear screen: clear playback, reset the equalizer entry index, return to
 * MainNewActivity.
 */
package com.realsil.bbpro.ui.main

import android.media.AudioManager
import android.os.Bundle
import android.util.SparseIntArray
import android.view.KeyEvent
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import app.fitting.click.ListeningLeftFittingSingleClickListener

import com.bumptech.glide.Glide
import com.realsil.bbpro.R
import com.realsil.bbpro.databinding.ActivityListenLeftFittingSingleBinding
import com.realsil.bbpro.utils.PlayMedia
import com.realsil.bbpro.utils.RunActivityManager
import com.realsil.bbpro.utils.StatusBarUtils
import com.realsil.sdk.bbpro.equalizer.EqModelClient
import com.realsil.sdk.bbpro.equalizer.SetEqEntryIndexReq

import kotlin.math.ceil

class ListeningLeftFittingSingleActivity : BaseHearingActivity() {

    companion object {
        /**
         * Offset subtracted from dbLevel in the dB label; at 0 the label shows the level
         * unchanged.
         */
        private const val defaultMode = 0
    }

    @JvmField var dbLevel = 0
    @JvmField var freqIndex = 0
    /**
     * Right-channel tones only, in the same order as toneFreqs.
     */
    @JvmField val toneResIds = intArrayOf(
        R.raw.toneburst_1000_48k_pcm24_r,
        R.raw.toneburst_2000_48k_pcm24_r,
        R.raw.toneburst_4000_48k_pcm24_r,
        R.raw.toneburst_8000_48k_pcm24_r,
        R.raw.toneburst_500_48k_pcm24_r,
        R.raw.toneburst_250_48k_pcm24_r
    )
    @JvmField val toneFreqs = intArrayOf(1000, 2000, 4000, 8000, 500, 250)
    @JvmField val toneLevels = intArrayOf(0, 0, 0, 0, 0, 0)

    @JvmField var rightEqParam =
        intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)

    @JvmField val dbMap = SparseIntArray()
    /**
     * Fixed at 1; nothing in this class changes it.
     */
    @JvmField val channelIndex: Int = 1
    lateinit var viewBinding: ActivityListenLeftFittingSingleBinding

    override fun setupViews() {
        viewBinding = ActivityListenLeftFittingSingleBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme))

    }

    /**
     * Reads viewBinding, so it must run after setupViews has inflated it.
     */
    override fun setupData() {
        viewBinding.head.rlHeadLeft.setOnClickListener(
            ListeningLeftFittingSingleClickListener(
                this, 0
            )
        )

        viewBinding.tvListenOk.setOnClickListener(
            ListeningLeftFittingSingleClickListener(
                this, 1
            )
        )
        viewBinding.tvListenFail.setOnClickListener(
            ListeningLeftFittingSingleClickListener(
                this, 2
            )
        )
        viewBinding.tvListenNextFreq.setOnClickListener(
            ListeningLeftFittingSingleClickListener(
                this, 3
            )
        )
    }

    @JvmField var maxVolume = 100
    override fun init() {
        viewBinding.apply {
            head.headTitleTv.text = getString(R.string.hear_fitting)
        }

        val mAudioManager =
            getSystemService(AUDIO_SERVICE) as AudioManager
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        Glide.with(this)
            .load(R.drawable.hearing_test_animation)
            .into(viewBinding.imgTestRefreshFreq)

        // The seekbar is disabled and zeroed before refreshTestState so the first frequency starts
        // at level 0 with matching label and volume.
        viewBinding.sbListenSeekbar.isEnabled = false
        viewBinding.sbListenSeekbar.progress = dbLevel
        refreshTestState()
    }

    /**
     * Same reset as the two-ear screen: freqIndex 6 becomes 5, dbLevel goes to 0 and volume to
     * ceil(0.01 * 0 * maxVolume) = 0; freqIndex 4 shows 500 Hz with 2 frequencies left.
     */
    fun refreshTestState() {
        if (this.freqIndex == 6) {
            this.freqIndex = 5
        }

        this.dbLevel = 0
        viewBinding.apply {
            sbListenSeekbar.progress = dbLevel
            tvTestFreq.text = getString(R.string.text_freq_value, toneFreqs[freqIndex])
            tvTestFreqNum.text = getString(R.string.text_frequency_time, 6 -freqIndex )
            tvTestDb.text = getString(R.string.text_db_value, dbLevel - defaultMode)
            setVolume(ceil(0.01 * dbLevel * maxVolume).toInt())
            val playMedia = PlayMedia.get()
            playMedia.setResId(toneResIds[this@ListeningLeftFittingSingleActivity.freqIndex])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared player so the tone does not keep playing once the screen is gone.
        PlayMedia.get().stop()
    }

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
     * Absolute music stream step, flag 0 so no system volume panel appears.
     */
    fun setVolume(progress: Int) {
        val audioManager =
            getSystemService(AUDIO_SERVICE) as AudioManager
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
    }

}
